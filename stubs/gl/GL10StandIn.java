package gl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's GL10 (a renderer is not rebuilt). It hands out texture names from
 * glGenTextures, reusing the lowest name freed, and records the texture bound at each
 * glDrawArrays. Every other call does nothing.
 */
public class GL10StandIn implements InvocationHandler {
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	/** The texture names drawn, in order. */
	public final List<Integer> drawn = new ArrayList<>();
	private final TreeSet<Integer> freed = new TreeSet<>();
	private int nextName = 1;
	private int bound;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glGenTextures":
			for (int i = 0; i < (int) args[0]; i++) {
				((int[]) args[1])[(int) args[2] + i] = freed.isEmpty() ? nextName++ : freed.pollFirst();
			}
			break;
		case "glDeleteTextures":
			for (int i = 0; i < (int) args[0]; i++) {
				freed.add(((int[]) args[1])[(int) args[2] + i]);
			}
			break;
		case "glBindTexture":
			bound = (int) args[1];
			break;
		case "glDrawArrays":
			drawn.add(bound);
			break;
		}
		return null;
	}
}
