package com.rendador;

/**
 * A page of a product list; DataBean is one product row.
 */
public class ProductListbean {

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
