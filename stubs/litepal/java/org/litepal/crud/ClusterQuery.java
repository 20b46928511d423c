// Stand-in for the LitePal library (org.litepal), which Maven Central does not serve: the query DataSupport.where returns.
package org.litepal.crud;

import java.util.List;

/**
 * Holds the conditions given to DataSupport.where until find names the model to read.
 */
public class ClusterQuery {

    private final String clause;
    private final String[] args;

    ClusterQuery(String clause, String[] args) {
        this.clause = clause;
        this.args = args;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, clause, args);
    }
}
