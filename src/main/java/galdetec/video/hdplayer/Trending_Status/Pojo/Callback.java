/*
 * Single-method callback that hands a response string to its implementer.
 */
package galdetec.video.hdplayer.Trending_Status.Pojo;

public interface Callback {

    public void Responce(String response);
}
