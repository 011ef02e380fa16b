/*
 * compList may be null or empty, and SceneExecutor ends the scene with code 4 in either case.
 */
package com.didi.greatwall.frame.http;

import java.util.List;

/** The answer to a scene start: the names of the components to run, in order. */
public class StartSceneResponseData extends BaseData {
    public List<String> compList;
}
