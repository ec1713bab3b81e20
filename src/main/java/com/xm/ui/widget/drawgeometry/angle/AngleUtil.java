/*
 * Converts between screen offsets and clockwise headings in degrees measured from negative y:
 * getAngle maps an offset to a heading via getQuadrant, and getPolarPoint maps a heading and
 * radius back to a point around a center.
 */
package com.xm.ui.widget.drawgeometry.angle;

import com.xm.ui.widget.drawgeometry.model.GeometryPoints;

public class AngleUtil {

    /**
     * Result lies in [0, 360): offsets (1,-1), (1,1), (-1,1) and (-1,-1) give 45, 135, 225 and
     * 315; a zero offset gives NaN from 0/0.
     */
    public static double getAngle(double p1, double p2) { //以负y轴为基准线求角度，进行(平面直角坐标系)
        int quadrant = getQuadrant(p1, p2);
        switch (quadrant) {
            case 1:
                return Math.asin(p1 / Math.hypot(p1, p2)) * 180 / Math.PI;

            case 4:
                return 180 - Math.asin(p1 / Math.hypot(p1, p2)) * 180 / Math.PI;

            case 3:
                return 180 - Math.asin(p1 / Math.hypot(p1, p2)) * 180 / Math.PI;

            case 2: //第二象限
                return Math.asin(p1 / Math.hypot(p1, p2)) * 180 / Math.PI + 360;
        }

        return 0;
    }

    /**
     * 根据圆心、角度、半径 计算点坐标
     */
    public static GeometryPoints getPolarPoint(float angle, float r, GeometryPoints center) {
        // Headings outside [0, 360), NaN included, leave the point as built from (0, 0), so
        // callers reduce headings modulo 360 first.
        GeometryPoints p = new GeometryPoints(0, 0);
        if ((angle >= 0 && angle < 90) //第一象限
                || (angle >= 90 && angle < 180)   //第二象限
                || (angle >= 180 && angle < 270)  //第三象限
                || (angle >= 270 && angle < 360)  //第四象限
        ) {
            double cosNumber = angle;
            p.x = (float) Math.sin(Math.toRadians(cosNumber)) * r + center.x;
            p.y = ((float) Math.cos(Math.toRadians(cosNumber))) * -1 * r
                    + center.y;
        }
        return p;
    }


    /**
     * Negative p2 counts as up; zero p1 counts as right and zero p2 as down.
     */
    public static int getQuadrant(double p1, double p2) {
        if (p1 >= 0) //x轴大于0  第一、四象限
        {
            if (p2 >= 0) //y轴大于0  第四象限
                return 4;
            else  //第一象限
                return 1;

        } else { //第二、三象限
            if (p2 >= 0) //第三象限
                return 3;
            else return 2;   //第二象限
        }
    }
}
