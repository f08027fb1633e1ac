/*
 * Mutable holder for one check photo: its local path, the server URL returned after upload, the
 * indexes that place it within a check item and its photo list, and a failure reason; fields are
 * public and set directly, and toString prints all seven.
 */
package com.zaldevex.cleanhelper.model;

public class CleanCheckPicModel {
    // 图片在本地的路径
    public String imagePath;
    // 图片上传到服务器返回的路径
    public String url;
    // 标记是第几个大项的图片
    public int dex;
    //判断是第几项
    public String monitorProjectCode;
    public int position;//是第几项
    //判断是否为第几项中的的第几个图片
    public int listPos;//列表中的第几个
    //原因
    public String failureReason;
    
    @Override
    public String toString() {
        return "CleanCheckPicModel{" +
                "imagePath='" + imagePath + '\'' +
                ", url='" + url + '\'' +
                ", dex=" + dex +
                ", monitorProjectCode='" + monitorProjectCode + '\'' +
                ", position=" + position +
                ", listPos=" + listPos +
                ", failureReason='" + failureReason + '\'' +
                '}';
    }
}
