/*
 * A detected face: box plus 106 landmark points and pose, quality and liveness scores; scaling
 * keeps landmarks in the same coordinates as the box.
 */
package com.example.vision.bean;

public class Face extends Box implements Result
{
    /**
     * 106 points stored as interleaved x,y pairs, hence 212 floats.
     */
    public float[] keypoints = new float[106 * 2];
    public float[] face_angle = new float[3];

    public int face_id;
    public float eyedistance;
    public float face_pitch_ratio;
    public float face_yaw_ratio;
    public float face_pose_score;
    public float face_good_score;
    public float face_obscure_score;
    public float face_live_score;

    @Override
    public void scale(float r)
    {
        super.scale(r);
        // 212 is the length of keypoints, so every coordinate is scaled.
        for(int i = 0; i < 212; i++)
        {
            keypoints[i] *= r;
        }
    }

    @Override
    public void scale(float rx, float ry)
    {
        super.scale(rx, ry);
        for(int i = 0; i < 212; i++)
        {
            // Even indices are x and odd indices are y because the points are interleaved.
            if(i % 2 == 0)
                keypoints[i] *= rx;
            else
                keypoints[i] *= ry;
        }
    }
}
