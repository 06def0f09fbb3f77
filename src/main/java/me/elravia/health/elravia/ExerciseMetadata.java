/*
 * Holds a mutable pair of a subtitle string and an image resource id, with a getter and a setter
 * for each.
 */
package me.elravia.health.elravia;

public class ExerciseMetadata {
    private String subtitle;
    private int imgid;
    public ExerciseMetadata(String subtitle, int imgid){
        this.subtitle = subtitle;
        this.imgid = imgid;
    }

    public int getImgid() {
        return imgid;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
