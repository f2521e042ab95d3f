// Stand-in for JShare's ShareParams: what is to be shared.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {
    public int shareType;
    public String title;
    public String text;
    public String url;
    public Bitmap imageData;
    public String imagePath;
    public Bitmap miniProgramImageData;
    public String miniProgramPath;
    public int miniProgramType;
    public String miniProgramUserName;
    public boolean miniProgramWithShareTicket;

    public void setShareType(int shareType) { this.shareType = shareType; }

    public void setTitle(String title) { this.title = title; }

    public void setText(String text) { this.text = text; }

    public void setUrl(String url) { this.url = url; }

    public void setImageData(Bitmap imageData) { this.imageData = imageData; }

    public void setImagePath(String imagePath) { this.imagePath = imagePath; }

    public void setMiniProgramImageData(Bitmap bitmap) { this.miniProgramImageData = bitmap; }

    public void setMiniProgramPath(String path) { this.miniProgramPath = path; }

    public void setMiniProgramType(int type) { this.miniProgramType = type; }

    public void setMiniProgramUserName(String userName) { this.miniProgramUserName = userName; }

    public void setMiniProgramWithShareTicket(boolean withShareTicket) { this.miniProgramWithShareTicket = withShareTicket; }
}
