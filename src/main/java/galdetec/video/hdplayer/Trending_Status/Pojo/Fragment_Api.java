/*
 * Single-method callback that delivers a result Bundle to its implementer.
 */
package galdetec.video.hdplayer.Trending_Status.Pojo;

import android.os.Bundle;

public interface Fragment_Api {

    public void Responce(Bundle result);
}
