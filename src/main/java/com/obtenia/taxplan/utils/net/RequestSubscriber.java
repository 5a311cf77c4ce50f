/*
 * An RxJava subscriber base that turns request failures into short user-facing messages and passes
 * them to the optional callback's onFaild. Subclasses supply onNext, and completion does nothing.
 */
package com.obtenia.taxplan.utils.net;

import com.obtenia.taxplan.utils.RetrofitUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import rx.Subscriber;

public abstract class RequestSubscriber<T> extends Subscriber<T>{
    private RetrofitUtils.OnHttpCallBack<T> mCallBack;

    public RequestSubscriber(RetrofitUtils.OnHttpCallBack<T> callBack) {
        this.mCallBack = callBack;
    }

    /**
     * With this constructor mCallBack stays null, so onError reports nothing.
     */
    public RequestSubscriber() {

    }

    @Override
    public void onError(Throwable e) {
        if(mCallBack!=null){
            // HTTP 404 and 500 share a server-error message. Any other status falls through to the
            // generic message, which includes the exception text.
            if (e instanceof HttpException) {
                // 服务器错误
                int code = ((HttpException) e).code();
                switch (code) {
                    case 404:
                    case 500:
                        mCallBack.onFaild("服务器出错");
                        break;
                    default:
                        mCallBack.onFaild("发生未知错误:" + e.getMessage());
                }

            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                mCallBack.onFaild("服务器连接异常,请检查是否打开网络!");
            }else if (e instanceof SocketTimeoutException){
                mCallBack.onFaild("服务器响应超时!");
            }else {
                mCallBack.onFaild("发生未知错误:" + e.getMessage());
            }

        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public abstract void onNext(T t);
}
