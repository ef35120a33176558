// Stand-in for XUpdate's IUpdateParser (XUpdate is not served): turns the server's answer into an
// UpdateEntity, returned (isAsyncParser() false) or handed to the callback (true).
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    boolean isAsyncParser();
}
