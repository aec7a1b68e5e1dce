/*
 * Plain holder for six video strings: name, cover link, video link, upload title, vbillno and
 * content. It has only the implicit no-argument constructor, so every field stays null until its
 * setter runs, and the getters return whatever was last set without checks.
 */
package com.fenbemex.bean;

public class VideoBen {
    private String videoName;
    private String coverLink;
    private String videoLink;
    /**
     * uploadtitle is all lower case, so its accessors are getUploadtitle and setUploadtitle.
     */
    private String uploadtitle;
    private String vbillno;
    private String videoContent;

    public String getCoverLink(){
        return coverLink;
    }
    public String getUploadtitle(){
        return uploadtitle ;
    }
    public String getVbillno(){
        return vbillno;
    }
    public String getVideoContent(){
        return videoContent;
    }
    public String getVideoLink(){
        return videoLink;
    }
    public String getVideoName(){
        return videoName;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }
    public void setUploadtitle(String uploadtitle){
        this.uploadtitle = uploadtitle;
    }
    public void setVbillno(String vbillno){
        this.vbillno = vbillno;
    }
    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }
    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
