/*
 * Groups two lists of OuterFeedbackItemTagModel, one for room tags and one for member tags, each
 * null until set. The setters keep the given list references, so the getters return those same
 * lists.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

public class OuterFeedbackTagModel {
    private List<OuterFeedbackItemTagModel> roomTags;
    private List<OuterFeedbackItemTagModel> memberTags;

    public List<OuterFeedbackItemTagModel> getRoomTags() {
        return roomTags;
    }

    public void setRoomTags(List<OuterFeedbackItemTagModel> roomTags) {
        this.roomTags = roomTags;
    }

    public List<OuterFeedbackItemTagModel> getMemberTags() {
        return memberTags;
    }

    public void setMemberTags(List<OuterFeedbackItemTagModel> memberTags) {
        this.memberTags = memberTags;
    }
}
