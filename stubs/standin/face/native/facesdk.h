/* Stand-in for the face SDK's native detector (libfacesdk.so), which cannot be had: a plain rule
 * that finds one lit face before a darker background, so that the SDK's Java code runs. */
#ifndef FACESDK_H
#define FACESDK_H

#define FACESDK_POINTS 21

/* Finds the face of a gray frame (one byte a pixel): box gets left, top, right, bottom.
 * Returns 1 when there is one, 0 when not. */
int facesdk_find_face(const unsigned char *gray, int width, int height, int box[4]);

/* Lays the face's key points (FACESDK_POINTS of them, x then y) on a 7 x 3 grid inside box. */
void facesdk_key_points(const int box[4], int points[2 * FACESDK_POINTS]);

#endif
