/* Stand-in for the face SDK's native detector (libfacesdk.so), which cannot be had: a plain rule
 * that lets the SDK's Java code run. A face is the box around the pixels clearly brighter than the
 * frame's mean (a lit face before a darker background); there is none when that area is under one
 * fiftieth of the frame or narrower than one sixteenth of its width. */
#include "facesdk.h"

#define MARGIN 48

int facesdk_find_face(const unsigned char *gray, int width, int height, int box[4])
{
    long total = 0, count = 0;
    int x, y, threshold;
    int left = width, top = height, right = -1, bottom = -1;

    if (width <= 0 || height <= 0)
        return 0;
    for (y = 0; y < height; y++)
        for (x = 0; x < width; x++)
            total += gray[y * width + x];
    threshold = (int) (total / ((long) width * height)) + MARGIN;
    if (threshold > 255)
        return 0;
    for (y = 0; y < height; y++) {
        for (x = 0; x < width; x++) {
            if (gray[y * width + x] >= threshold) {
                count++;
                if (x < left) left = x;
                if (x > right) right = x;
                if (y < top) top = y;
                if (y > bottom) bottom = y;
            }
        }
    }
    if (count * 50 < (long) width * height || (right - left + 1) * 16 < width)
        return 0;
    box[0] = left;
    box[1] = top;
    box[2] = right + 1;
    box[3] = bottom + 1;
    return 1;
}

void facesdk_key_points(const int box[4], int points[2 * FACESDK_POINTS])
{
    int i, w = box[2] - box[0], h = box[3] - box[1];
    for (i = 0; i < FACESDK_POINTS; i++) {
        points[2 * i] = box[0] + (i % 7 + 1) * w / 8;
        points[2 * i + 1] = box[1] + (i / 7 + 1) * h / 4;
    }
}
