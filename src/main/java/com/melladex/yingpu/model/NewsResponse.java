package com.melladex.yingpu.model;

/**
 * Reply envelope built by UserApi. data holds the raw JSON text of the reply's "data" (or the
 * bare text when it is a JSON string); page is filled on list replies.
 */
public class NewsResponse<T> {
    private String code;
    private String message;
    private T data;
    private Page page;
    private ProjectBean queryBean;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public ProjectBean getQueryBean() {
        return queryBean;
    }

    public void setQueryBean(ProjectBean queryBean) {
        this.queryBean = queryBean;
    }

    /**
     * The message, so failures can be shown with msg.obj.toString().
     */
    @Override
    public String toString() {
        return message == null ? "" : message;
    }

    public static class Page {
        private boolean hasNext;

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }
    }
}
