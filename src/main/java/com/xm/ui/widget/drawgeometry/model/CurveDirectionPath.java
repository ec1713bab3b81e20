/*
 * Builds an arrow that crosses the segment between the first two points at its midpoint: a short
 * perpendicular shaft p1–p2 with two barbs at the end chosen as tip, or heads at both ends for
 * TWO_WAY. The tip is chosen by comparing the headings of p2 and points[1] as seen from the
 * midpoint. The results go into the inherited arrays that getDirectionPath draws.
 */
package com.xm.ui.widget.drawgeometry.model;

import com.xm.ui.widget.drawgeometry.angle.AngleUtil;

public class CurveDirectionPath extends DirectionPath {
    @Override
    protected boolean createDirection(GeometryPoints[] points, int direction) {
        // Stored before validation, so even a rejected call changes whether getDirectionPath adds
        // the second head.
        mDirection = direction;
        if (points == null || points.length < 2 || points[0] == null || direction == NO_DIRECTION) {
            return false;
        }
        if (mDirectionPoints1 == null) {
            mDirectionPoints1 = new GeometryPoints[4];
            mDirectionPoints1[0] = new GeometryPoints();
            mDirectionPoints1[1] = new GeometryPoints();
            mDirectionPoints1[2] = new GeometryPoints();
            mDirectionPoints1[3] = new GeometryPoints();
        }
        //求两点的中点坐标
        float c_x = (points[0].x + points[1].x) / 2f;
        float c_y = (points[0].y + points[1].y) / 2f;
        float distance = (float) Math.hypot((points[0].x - points[1].x), (points[0].y - points[1].y));
        float angle = 0f;
        GeometryPoints p1, p2;
        //中点与起点 y 坐标重合时，直接在竖直方向取点
        if (c_y == points[0].y) {
            // Same y means a horizontal segment or coincident points; the shaft is forced
            // vertical, p1 above and p2 below, which also keeps coincident points away from
            // getAngle's NaN.
            float lineLength = distance * ARROW_LINE_RATIO;
            p1 = new GeometryPoints(c_x, c_y - lineLength);
            p2 = new GeometryPoints(c_x, c_y + lineLength);
            angle = 90f; // the heading whose perpendicular points these are, for the barbs below
        } else {
            // Heading from points[1] toward points[0], e.g. (0,0) and (0,100) give 0, midpoint
            // (0,50) and lineLength 10, so p1 lands at (-10,50) and p2 at (10,50).
            angle = (float) AngleUtil.getAngle(points[0].x - points[1].x, points[0].y - points[1].y);
            float lineLength = distance * ARROW_LINE_RATIO;
            p1 = AngleUtil.getPolarPoint((angle - 90 + 360) % 360, lineLength, new GeometryPoints(c_x, c_y));
            p2 = AngleUtil.getPolarPoint((angle + 90) % 360, lineLength, new GeometryPoints(c_x, c_y));
        }
        //根据p2与终点相对中点的夹角判断弧形的方向
        float vector1X = p2.x - c_x;
        float vector1Y = p2.y - c_y;
        float vector2X = points[1].x - c_x;
        float vector2Y = points[1].y - c_y;
        double vectorAngle1 = AngleUtil.getAngle(vector1X, vector1Y);
        double vectorAngle2 = AngleUtil.getAngle(vector2X, vector2Y);
        // In that example p2 heads 90 and points[1] heads 180 from the midpoint, giving
        // (90-180+360)%360 = 270.
        double vectorAngle = (vectorAngle1 - vectorAngle2 + 360) % 360;
        System.out.println("vectorAngle:" + vectorAngle1 + " " + vectorAngle2 + " " + vectorAngle);
        if (mDirection == DIRECTION_FORWARD) {
            float angleRight;
            float angleLeft;
            // Forward uses <= 90 and backward > 90, so the two directions always pick opposite tips.
            if (vectorAngle <= 90) {
                // Tip p1 heads angle-90, so barbs at angle+60 and angle+120 lie 150 degrees either
                // side of it.
                mDirectionPoints1[0] = p1;
                mDirectionPoints1[1] = p2;
                angleRight = (angle + 60) % 360;
                angleLeft = 120 + angle;
                distance *= ARROW_RATIO;
            } else {
                // Tip p2 heads angle+90; in the example the barbs, 5 long (100*0.05) at 300 and
                // 240 degrees from (10,50), end near (5.67,47.5) and (5.67,52.5).
                mDirectionPoints1[0] = p2;
                mDirectionPoints1[1] = p1;
                angleRight = (angle - 60 + 360) % 360;
                angleLeft = angle - 120 + 360;
                distance *= ARROW_RATIO;
            }
            mDirectionPoints1[2] = AngleUtil.getPolarPoint(angleRight, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
            // angleLeft can reach 360 or more, so it is reduced here; unreduced, getPolarPoint
            // would leave this barb at (0, 0).
            mDirectionPoints1[3] = AngleUtil.getPolarPoint(angleLeft % 360, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
        } else if (mDirection == DIRECTION_BACKWARD) {
            float angleRight;
            float angleLeft;
            // Same two layouts as forward with the test inverted, so the tip goes to the opposite
            // end of the shaft.
            if (vectorAngle > 90) {
                mDirectionPoints1[0] = p1;
                mDirectionPoints1[1] = p2;
                angleRight = (angle + 60) % 360;
                angleLeft = 120 + angle;
                distance *= ARROW_RATIO;
            } else {
                mDirectionPoints1[0] = p2;
                mDirectionPoints1[1] = p1;
                angleRight = (angle - 60 + 360) % 360;
                angleLeft = angle - 120 + 360;
                distance *= ARROW_RATIO;
            }
            mDirectionPoints1[2] = AngleUtil.getPolarPoint(angleRight, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
            mDirectionPoints1[3] = AngleUtil.getPolarPoint(angleLeft % 360, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
        } else if (mDirection == TWO_WAY) {
            if (mDirectionPoints2 == null) {
                mDirectionPoints2 = new GeometryPoints[4];
                mDirectionPoints2[0] = new GeometryPoints();
                mDirectionPoints2[1] = new GeometryPoints();
                mDirectionPoints2[2] = new GeometryPoints();
                mDirectionPoints2[3] = new GeometryPoints();
            }
            // First head points at p1, second at p2; both reuse the same p1 and p2 objects and
            // barb length, with barbs mirrored around the heading.
            float angleleft = angle;
            mDirectionPoints1[0] = p1;
            mDirectionPoints1[1] = p2;
            distance *= ARROW_RATIO;
            float angleSmall = (angleleft + 60) % 360;
            mDirectionPoints1[2] = AngleUtil.getPolarPoint(angleSmall, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
            mDirectionPoints1[3] = AngleUtil.getPolarPoint((angleleft + 120) % 360, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));

            float angleRight = angle;
            mDirectionPoints2[0] = p2;
            mDirectionPoints2[1] = p1;
            angleSmall = (angleRight - 60 + 360) % 360;
            mDirectionPoints2[2] = AngleUtil.getPolarPoint(angleSmall, distance, new GeometryPoints(mDirectionPoints2[0].x, mDirectionPoints2[0].y));
            mDirectionPoints2[3] = AngleUtil.getPolarPoint(((angleRight - 120 + 360) % 360), distance, new GeometryPoints(mDirectionPoints2[0].x, mDirectionPoints2[0].y));
        }

        return true;
    }
}
