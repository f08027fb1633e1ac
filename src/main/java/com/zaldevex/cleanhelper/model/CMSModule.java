/*
 * Plain holder for one CMS module with an image, a target, a title and a description, all strings
 * read and set through matching accessors with no checks.
 */
package com.zaldevex.cleanhelper.model;

/**
 * One module of the CMS document (banner page / service-rules row).
 */
public class CMSModule {
    /**
     * The image reference is kept as given; nothing here loads or checks it.
     */
    private String img;
    private String target;
    private String title;
    private String description;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
