package com.fenrono.backend;

/** Stand-in backend: one HTTP path of the app's backend; the returned object is written as JSON. */
public interface Route {
    Object handle(Req req) throws Exception;
}
