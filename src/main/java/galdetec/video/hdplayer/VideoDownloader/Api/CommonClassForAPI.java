package galdetec.video.hdplayer.VideoDownloader.Api;

import android.content.Context;

import galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel.TwitterResponse;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The downloader screens' web API calls (Retrofit + RxJava 2). Each call runs on an io thread and
 * reports to the screen's observer on the main thread.
 */
public class CommonClassForAPI {
    private static CommonClassForAPI commonClassForAPI;
    private final APIServices apiServices;

    interface APIServices {
        @GET
        Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie);

        @FormUrlEncoded
        @POST
        Observable<TwitterResponse> callTwitterApi(@Url String url, @Field("id") String id);
    }

    private CommonClassForAPI() {
        apiServices = new Retrofit.Builder()
                .baseUrl("https://www.instagram.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIServices.class);
    }

    public static CommonClassForAPI getInstance(Context context) {
        if (commonClassForAPI == null) {
            commonClassForAPI = new CommonClassForAPI();
        }
        return commonClassForAPI;
    }

    /** GETs an Instagram post url with the session cookie and emits its JSON. */
    public void callResult(final DisposableObserver<JsonObject> observer, String url, String cookie) {
        subscribe(apiServices.callResult(url, cookie), observer);
    }

    /** Posts the tweet id to the tweet media API at url and emits its reply. */
    public void callTwitterApi(final DisposableObserver<TwitterResponse> observer, String url, String tweetId) {
        subscribe(apiServices.callTwitterApi(url, tweetId), observer);
    }

    /**
     * The screens keep one observer for every call, and a DisposableObserver can be subscribed
     * only once: each call gets its own subscriber, which hands the events on to the screen's
     * observer until that one is disposed.
     */
    private static <T> void subscribe(Observable<T> call, final DisposableObserver<T> observer) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T t) {
                        if (!observer.isDisposed()) observer.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!observer.isDisposed()) observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (!observer.isDisposed()) observer.onComplete();
                    }
                });
    }
}
