/*
 * Robolectric tests for the line and curve direction arrows. Each test builds an arrow from an
 * array of points and a direction constant, then prints its four points, rounded to one decimal,
 * and compares them with an expected string. In every expected string, the two head points lie 4.3
 * from the first point and 2.5 to either side, which makes the first point the tip.
 */
package com.xm.ui.widget.drawgeometry.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The direction arrows drawn across a segment of a geometry. */
@RunWith(RobolectricTestRunner.class)
public class DirectionPathTest {
    /**
     * A horizontal segment 100 long; the triangle adds the apex (50,100), so its inside lies at
     * positive y.
     */
    private static final GeometryPoints[] SEGMENT = {new GeometryPoints(0, 0), new GeometryPoints(100, 0)};
    private static final GeometryPoints[] TRIANGLE = {new GeometryPoints(0, 0), new GeometryPoints(100, 0),
            new GeometryPoints(50, 100)};

    private static String arrow(GeometryPoints[] points) {
        StringBuilder s = new StringBuilder();
        for (GeometryPoints p : points) {
            // Adding 0f makes each coordinate a floating-point value, as %f requires whatever
            // numeric type the fields have.
            s.append(String.format("(%.1f,%.1f)", p.x + 0f, p.y + 0f));
        }
        // Negative zero would print as "-0.0"; it is folded into "0.0" so the expected strings
        // need no sign.
        return s.toString().replace("-0.0", "0.0");
    }

    /** A line's arrow crosses its middle, pointing into the polygon forward and out of it backward. */
    @Test
    public void lineArrowPointsIntoOrOutOfThePolygon() {
        LineDirectionPath line = new LineDirectionPath();
        // With no direction, no arrow is built, the call returns false and the path stays null.
        assertFalse(line.createDirection(TRIANGLE, DirectionPath.NO_DIRECTION));
        assertNull(line.getDirectionPath());

        line.createDirection(TRIANGLE, DirectionPath.DIRECTION_FORWARD);
        // Forward crosses the middle (50,0) with its tip at (50,10), inside the triangle; backward
        // puts the tip at (50,-10).
        assertEquals("(50.0,10.0)(50.0,-10.0)(47.5,5.7)(52.5,5.7)", arrow(line.mDirectionPoints1));
        line.createDirection(TRIANGLE, DirectionPath.DIRECTION_BACKWARD);
        assertEquals("(50.0,-10.0)(50.0,10.0)(47.5,-5.7)(52.5,-5.7)", arrow(line.mDirectionPoints1));
        // With only two points, the forward arrow is the same as the triangle's backward one, tip
        // at (50,-10).
        line.createDirection(SEGMENT, DirectionPath.DIRECTION_FORWARD);
        assertEquals("(50.0,-10.0)(50.0,10.0)(47.5,-5.7)(52.5,-5.7)", arrow(line.mDirectionPoints1));

        // Two-way fills both point arrays: the first array with the tip at (50,10), the second
        // with the tip at (50,-10).
        line.createDirection(SEGMENT, DirectionPath.TWO_WAY);
        assertEquals("(50.0,10.0)(50.0,-10.0)(47.5,5.7)(52.5,5.7)", arrow(line.mDirectionPoints1));
        assertEquals("(50.0,-10.0)(50.0,10.0)(47.5,-5.7)(52.5,-5.7)", arrow(line.mDirectionPoints2));
        assertNotNull(line.getDirectionPath());
    }

    /** A curve's forward arrow stands on the left of the way from its first point to its second. */
    @Test
    public void curveArrowStandsLeftOfTheWay() {
        CurveDirectionPath curve = new CurveDirectionPath();
        curve.createDirection(SEGMENT, DirectionPath.DIRECTION_FORWARD);
        // The curve puts its tip at (50,-10) and lists the head points in the opposite order from
        // the line. Reversing the points moves the tip to (50,10), and the vertical segment run
        // backward gets its tip at (-10,50).
        assertEquals("(50.0,-10.0)(50.0,10.0)(52.5,-5.7)(47.5,-5.7)", arrow(curve.mDirectionPoints1));
        curve.createDirection(new GeometryPoints[]{SEGMENT[1], SEGMENT[0]}, DirectionPath.DIRECTION_FORWARD);
        assertEquals("(50.0,10.0)(50.0,-10.0)(52.5,5.7)(47.5,5.7)", arrow(curve.mDirectionPoints1));
        curve.createDirection(new GeometryPoints[]{new GeometryPoints(0, 0), new GeometryPoints(0, 100)},
                DirectionPath.DIRECTION_BACKWARD);
        assertEquals("(-10.0,50.0)(10.0,50.0)(-5.7,47.5)(-5.7,52.5)", arrow(curve.mDirectionPoints1));
        assertNotNull(curve.getDirectionPath());
    }
}
