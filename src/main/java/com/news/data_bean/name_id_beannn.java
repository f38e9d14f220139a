package com.news.data_bean;

/**
 * The department picked in select_bumen_2 (its id and name), posted on the EventBus to the
 * profile screen.
 */
public class name_id_beannn {
    private String id;
    private String name;

    public name_id_beannn(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
