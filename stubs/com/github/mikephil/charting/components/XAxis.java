// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart is not served by Maven Central): the x
// axis settings (position, label rotation) besides the common axis ones.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle = 0f;

    public enum XAxisPosition { TOP, BOTTOM }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }
}
