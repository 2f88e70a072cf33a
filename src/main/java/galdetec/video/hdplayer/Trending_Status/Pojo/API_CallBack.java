/*
 * Callback contract reporting a result string, a list of data, or a failure string.
 */
package galdetec.video.hdplayer.Trending_Status.Pojo;

import java.util.ArrayList;

public interface API_CallBack {

    public void OnSuccess(String result);
    public void ArrayData(ArrayList arrayList);
    public void OnFail(String result);
}
