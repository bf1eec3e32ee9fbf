// Stand-in of the host (Blaze3D).
package com.mojang.blaze3d.platform;

public enum DepthTestFunction { NO_DEPTH_TEST, LEQUAL_DEPTH_TEST }
