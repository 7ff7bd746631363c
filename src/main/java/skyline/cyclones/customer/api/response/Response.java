/*
 * Wraps a server reply as basis, data and page, and answers the ApiResponse contract from them.
 * Success, result code and message all come from basis, and each has a fixed fallback when basis
 * is null.
 */
package skyline.cyclones.customer.api.response;

import org.lanravio.http.frame.packet.ApiResponse;
import org.lanravio.http.frame.packet.Page;

/**
 * 服务端JSON返回的的基类
 *
 * @param <T> 当前service实际要返回的JSON实体
 */
public class Response<T> implements ApiResponse<T> {
    /**
     * “basis”字段
     */
    private Basis basis;
    /**
     * “data”字段
     */
    private T data;
    /**
     * “page”字段
     */
    private Page page;

    @Override
    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * 获取Basis
     */
    public Basis getBasis() {
        return basis;
    }

    /**
     * 设置Basis
     */
    public void setBasis(Basis basis) {
        this.basis = basis;
    }

    /**
     * 请求是否成功
     */
    @Override
    public boolean isSuccess() {
        // Only a status of exactly 1 counts as success. A null basis, or any other status such as
        // 0 or 2, gives false.
        return basis != null ? basis.getStatus() == 1 : false;
    }


    @Override
    public int getResultCode() {
        // Returns 0 when basis is null, so a missing basis looks the same as a status of 0.
        return basis != null ? basis.getStatus() : 0;
    }

    /**
     * 获取data
     */
    @Override
    public T getData() {
        return data;
    }

    /**
     * 获取提示消息
     */
    @Override
    public String getMessage() {
        // Returns null rather than throwing when basis is null.
        return basis != null ? basis.getMsg() : null;
    }
}
