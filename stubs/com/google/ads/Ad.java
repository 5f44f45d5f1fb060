package com.google.ads;

/** Stand-in for the ad SDK's Ad (an ad service is not rebuilt). */
public interface Ad {
}
