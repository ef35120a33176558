/*
 * Opens one WebSocket through the library's default async HTTP client and relays its events to a
 * single ILianjie listener. lianjie starts the connect: a failure reports error, and a success
 * routes text frames to post, discards binary frames and stores the socket before calling success.
 * The socket field is shared state that the close callback clears, and SendOrder sends only while
 * it is set, otherwise reporting error. Set the listener before calling lianjie so that no event
 * is skipped for a null listener.
 */
package siji.yilu.com.sock;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

public class SocketUtil {
    ILianjie iLianjie;
    /**
     * Null until a connect succeeds, and null again once the close callback runs.
     */
    WebSocket socket;
    private String url;

    /**
     * error covers both a failed connect and a SendOrder call made while no connection is held.
     */
    public interface ILianjie {
        void success();

        void post(String string);

        void error();
    }

    public void setiLianjie(ILianjie iLianjie) {
        this.iLianjie = iLianjie;
    }

    /**
     * Returns at once, and the outcome arrives later in onCompleted, so socket is not yet set when
     * this method returns.
     */
    public void lianjie(String url) {
        this.url = url;
        AsyncHttpClient.getDefaultInstance().websocket(url, "my-protocol", new AsyncHttpClient.WebSocketConnectCallback() {
                    @Override
                    public void onCompleted(Exception ex, WebSocket web) {
                        // A failed connect leaves socket as it was and only notifies the listener.
                        if (ex != null) {
                            ex.printStackTrace();
                            if (iLianjie != null) {
                                iLianjie.error();
                            }
                            return;
                        }
                        web.setStringCallback(new WebSocket.StringCallback() {
                            public void onStringAvailable(String s) {
                                if (iLianjie != null) {
                                    iLianjie.post(s);
                                }
                            }
                        });
                        // Binary frames are not used; release their buffers
                        web.setDataCallback(new DataCallback() {
                            public void onDataAvailable(DataEmitter emitter, ByteBufferList byteBufferList) {
                                byteBufferList.recycle();
                            }
                        });
                        // Clearing socket here makes later SendOrder calls report error rather
                        // than send on a closed connection.
                        web.setClosedCallback(new CompletedCallback() {
                            @Override
                            public void onCompleted(Exception ex) {
                                socket = null;
                            }
                        });
                        // Assigned before success so that a listener sending from success already
                        // finds the socket.
                        socket = web;
                        if (iLianjie != null) {
                            iLianjie.success();
                        }
                    }
                }
        );
    }

    public void SendOrder(String order) {
        // A null socket covers never connected, still connecting and closed, and each of these
        // reports error instead of sending.
        if (socket != null) {
            socket.send(order);
        } else if (iLianjie != null) {
            iLianjie.error();
        }
    }

}
