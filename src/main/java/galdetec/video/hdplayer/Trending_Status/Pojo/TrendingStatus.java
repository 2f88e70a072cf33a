/*
 * Serializable record of one video entry: counts, uploader details, media and sound URLs, and
 * description. Every field is a plain String, so numeric values such as like_count or views must
 * be parsed before arithmetic.
 */
package galdetec.video.hdplayer.Trending_Status.Pojo;

import java.io.Serializable;

public class TrendingStatus  implements Serializable {


    public String like_count;
    public String video_comment_count;
    public String liked;
    public String video_id;
    public String first_name;
    public String last_name;
    public String profile_pic;
    public String verified;
    public String video_url;
    public String thum;
    public String gif;
    public String video_description;
    public String views;
    public String created_date;
    public String sound_id;
    public String username;
    public String sound_url_mp3;
    public String sound_url_acc;
    public String sound_pic;
    public String sound_name;
    public String fb_id;

}
