/*
 * Holds one detected face: its bounding rectangle, landmark points and id, built from a FaceRect
 * or directly.
 */
package com.fendetia.facesdk.common;

import android.graphics.Point;
import android.graphics.Rect;

import com.selvito.androidapi.face.FaceRect;

public class SuperIdFace {
	public Rect face = new Rect();
	public Point[] facePoints;
	public int id;
	
	public SuperIdFace(FaceRect face) {
		this.facePoints = face.point;
		this.face = face.bound;
		this.id = face.id;
	}

	/**
	 * This constructor leaves id at its default of 0.
	 */
	public SuperIdFace(Point[] facePoints, Rect face) {
		this.facePoints = facePoints;
		this.face = face;
	}
}
