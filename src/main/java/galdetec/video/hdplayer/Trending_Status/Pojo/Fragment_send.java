/*
 * Listener interface that receives a path string through one method.
 */
package galdetec.video.hdplayer.Trending_Status.Pojo;

public interface Fragment_send {
    public void onDataSent(String path);
}
