// Stand-in for the XM camera SDK: the "Camera.Param" config (picture flip and mirror).
package com.xm.lib.funsdk.support.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class CameraParam {
    private boolean pictureFlip;
    private boolean pictureMirror;

    public boolean getPictureFlip() {
        return pictureFlip;
    }

    public void setPictureFlip(boolean pictureFlip) {
        this.pictureFlip = pictureFlip;
    }

    public boolean getPictureMirror() {
        return pictureMirror;
    }

    public void setPictureMirror(boolean pictureMirror) {
        this.pictureMirror = pictureMirror;
    }

    @JSONField(serialize = false)
    public String getSendMsg() {
        return JSON.toJSONString(this);
    }
}
