// Stand-in for Minecraft's pose stack: translations only, since nothing is rendered.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<double[]> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new double[3]);
    }

    public void pushPose() {
        stack.push(stack.peek().clone());
    }

    public void popPose() {
        stack.pop();
    }

    public void translate(double x, double y, double z) {
        double[] p = stack.peek();
        p[0] += x;
        p[1] += y;
        p[2] += z;
    }

    /** The current translation, x, y, z. */
    public double[] last() {
        return stack.peek();
    }
}
