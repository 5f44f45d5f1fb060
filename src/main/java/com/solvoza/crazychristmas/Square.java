package com.solvoza.crazychristmas;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad from -1 to 1 on x and y. Graphics places and scales it; the bitmap's top row
 * sits at the quad's top.
 */
public class Square {
	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;
	private float vertices[] = {
			-1.0f, -1.0f, 0.0f,		// bottom left
			-1.0f,  1.0f, 0.0f,		// top left
			 1.0f, -1.0f, 0.0f,		// bottom right
			 1.0f,  1.0f, 0.0f		// top right
	};
	private float texture[] = {
			0.0f, 1.0f,
			0.0f, 0.0f,
			1.0f, 1.0f,
			1.0f, 0.0f
	};

	public Square() {
		vertexBuffer = toBuffer(vertices);
		textureBuffer = toBuffer(texture);
	}

	private static FloatBuffer toBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	public void draw(GL10 gl, int texture) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
}
