/*
 * Holds a line's start and end points and a show flag; the constructor keeps the given Point
 * references.
 */
package com.nd.sdp.component.slp.student.wigdet;

import android.graphics.Point;

class ConnectLine {

    /** 起始点 */
    public Point mStartPoint;
    /** 结束点 */
    public Point mEndPoint;
    /** 是否显示 */
    public boolean isShow;

    public ConnectLine(Point p1, Point p2) {
        this.mStartPoint = p1;
        this.mEndPoint = p2;
    }

}
