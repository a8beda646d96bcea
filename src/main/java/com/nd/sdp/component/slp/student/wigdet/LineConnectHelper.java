package com.nd.sdp.component.slp.student.wigdet;

import android.graphics.Point;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins views to a circle with lines drawn by a ConnectLineView, in that view's coordinates. A
 * line starts hidden; showLines shows the lines of the given views.
 */
public class LineConnectHelper {
    private ConnectLineView lineView;
    private final Map<View, ConnectLine> lineOfView = new HashMap<>();

    public void setLineView(ConnectLineView lineView) {
        this.lineView = lineView;
    }

    /** Drops every line, so that they can be joined again after a layout. */
    public void reset() {
        lineOfView.clear();
        lineView.lines.clear();
        lineView.invalidate();
    }

    /** A line from the circle's right side to the view's left side. */
    public void connectRightSide(View view, View circle) {
        connect(view, point(circle, circle.getWidth(), circle.getHeight() / 2), point(view, 0, view.getHeight() / 2));
    }

    /** A line from the circle's left side to the view's right side. */
    public void connectLeftSide(View view, View circle) {
        connect(view, point(circle, 0, circle.getHeight() / 2), point(view, view.getWidth(), view.getHeight() / 2));
    }

    public void showLines(View... views) {
        for (View view : views) {
            ConnectLine line = lineOfView.get(view);
            if (line != null) {
                line.isShow = true;
            }
        }
        lineView.invalidate();
    }

    private void connect(View view, Point start, Point end) {
        ConnectLine line = new ConnectLine(start, end);
        lineOfView.put(view, line);
        lineView.lines.add(line);
    }

    /** A point of the view, given from its top left, in the line view's coordinates. */
    private Point point(View view, int x, int y) {
        int[] viewAt = new int[2];
        int[] lineViewAt = new int[2];
        view.getLocationInWindow(viewAt);
        lineView.getLocationInWindow(lineViewAt);
        return new Point(viewAt[0] - lineViewAt[0] + x, viewAt[1] - lineViewAt[1] + y);
    }
}
