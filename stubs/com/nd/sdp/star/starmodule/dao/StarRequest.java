// Stand-in for the maker's star module (com.nd.sdp.star.starmodule.dao): a request whose execute() does its HTTP
// calls through getDao().
package com.nd.sdp.star.starmodule.dao;

public abstract class StarRequest<T> {
    private StarHttpDao dao;

    public abstract T execute() throws Exception;

    public StarHttpDao getDao() {
        if (dao == null) {
            dao = new StarHttpDaoImpl();
        }
        return dao;
    }
}
