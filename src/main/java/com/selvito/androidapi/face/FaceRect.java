/*
 * Holds the data for one detected or tracked face: its box, pose, landmarks, score and tracking
 * id. FrontalDetector fills it in and so does Multitrack, and Utils.drawFaceRect reads it back.
 */
package com.selvito.androidapi.face;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * 人脸
 * 检测结果包含了人脸位置信息，人脸姿态信息(facePos)，人脸关键点
 */
public class FaceRect{
    /**
     * The order of the constants matters, because FrontalDetector and Multitrack index
     * FacePose.values() with an integer position.
     */
    public enum FacePose{
        StrictFrontal,      //严格正脸..中间
        Frontal,            //正脸 ..中间
        HalfLeft,       //半左
        HalfRight,      //半右
        FullLeft,   //大左
        FullRight,  //大右
        FrontalCW30,
        LeftHalfProfileCW30,
        RightHalfProfileCW30,
        LeftProfileCW30,
        RightProfileCW30,
        FrontalCCW30,
        LeftHalfProfileCCW30,
        RightHalfProfileCCW30,
        LeftProfileCCW30,
        RightProfileCCW30
    }

    public Rect bound = new Rect(); //人脸框
    public FacePose facePos;                   //人脸朝向

    public Point[] point;                     //人脸关键点
    /**
     * Multitrack fills raw_point and raw_bound from the first half of each native record, and
     * point and bound from the second half. FrontalDetector leaves both point arrays null.
     */
    public Point[] raw_point;                     //人脸关键点

    public float score;                  //置信度
    public int id; // 追踪能获取id
    public Rect raw_bound = new Rect();
    /**
     * Prints only the bound box, so two faces with equal boxes print the same text.
     */
    public String toString(){
        return bound.toString();
    }
}
