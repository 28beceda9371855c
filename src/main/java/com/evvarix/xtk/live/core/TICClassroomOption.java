package com.evvarix.xtk.live.core;

/**
 * 进入课堂的参数: the classroom id, which names both the IM group and the video room.
 */
public class TICClassroomOption {
    private int classId;

    public TICClassroomOption setClassId(int classId) {
        this.classId = classId;
        return this;
    }

    public int getClassId() {
        return classId;
    }
}
