/*
 * Holds one contract record that SupplyDetailPresenter parses from the contract/signContract
 * response and passes to the view. It has only getters and setters, which do no checks.
 */
package jcjk.bidding.biz_homepage.bidding.model.bean;

public class SignContractVo {
    private String contractId;
    private String requireDetailId;
    private String tenderId;
    private Integer userAId;
    /**
     * userAId and userBId are boxed, so they read as null until something sets them.
     */
    private Integer userBId;
    private String flowId;
    private String fileId;
    /**
     * fileUrl and signUrl are stored exactly as given, and nothing here checks that they are
     * well-formed.
     */
    private String fileUrl;
    private String signUrl;
    /**
     * Starts at 0 rather than null, so getStatus on an untouched instance needs no null check, but
     * setStatus(null) can still store null.
     */
    private Integer status = 0;


    public String getContractId() {
        return contractId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getRequireDetailId() {
        return requireDetailId;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTenderId() {
        return tenderId;
    }

    public Integer getUserAId() {
        return userAId;
    }

    public Integer getUserBId() {
        return userBId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setRequireDetailId(String requireDetailId) {
        this.requireDetailId = requireDetailId;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }

    public void setUserAId(Integer userAId) {
        this.userAId = userAId;
    }

    public void setUserBId(Integer userBId) {
        this.userBId = userBId;
    }
}
