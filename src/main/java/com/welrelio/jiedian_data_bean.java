/*
 * Holds one record: integer ids, a handle result, an item number, and strings for remarks, names,
 * the opinion, the check time and a few other values. It has a constructor that takes every field
 * and an empty one, plus a getter and a setter for each field. No method validates or derives
 * anything; each getter returns the stored value as it is and each setter overwrites it.
 */
package com.welrelio;

public class jiedian_data_bean {
 private int id;
 private int transactionId;
 private int nodeId;
 private int handleResult;
 private int superStepId;
 private String  remarks;
 private String handleId;
 private  String handleUserName;
 private  String nodeName;
 private  String followStepName;
 private  String assignCheckId;
 private  String assignCheckName;
 private  String opinionView;
 private int item_num;
 /**
  * These four fields have no access modifier, so code in the same package can read and write them
  * directly, not only through their getters and setters.
  */
 String mmclick;
 String first_no_sp;
 String tixing_ren;
 String checkTime;
 /**
  * Arguments are stored in declaration order with no checks; null strings and any int values,
  * including 0 or negative ones, are kept exactly as passed.
  */
 public jiedian_data_bean(int id, int transactionId, int nodeId, int handleResult, int superStepId, String remarks, String handleId, String handleUserName, String nodeName, String followStepName, String assignCheckId, String assignCheckName, String opinionView, int item_num, String mmclick, String first_no_sp, String tixing_ren, String checkTime) {
     this.id = id;
     this.transactionId = transactionId;
     this.nodeId = nodeId;
     this.handleResult = handleResult;
     this.superStepId = superStepId;
     this.remarks = remarks;
     this.handleId = handleId;
     this.handleUserName = handleUserName;
     this.nodeName = nodeName;
     this.followStepName = followStepName;
     this.assignCheckId = assignCheckId;
     this.assignCheckName = assignCheckName;
     this.opinionView = opinionView;
     this.item_num = item_num;
     this.mmclick = mmclick;
     this.first_no_sp = first_no_sp;
     this.tixing_ren = tixing_ren;
     this.checkTime = checkTime;
 }
 /**
  * After this constructor every int field is 0 and every String field is null until a setter
  * assigns it.
  */
 public jiedian_data_bean() {
 }
 /**
  * Each getter returns the current field value; a String getter returns null for a field that no
  * constructor argument or setter has filled.
  */
 public int getId() {
     return this.id;
 }
 public void setId(int id) {
     this.id = id;
 }
 public int getTransactionId() {
     return this.transactionId;
 }
 public void setTransactionId(int transactionId) {
     this.transactionId = transactionId;
 }
 public int getNodeId() {
     return this.nodeId;
 }
 public void setNodeId(int nodeId) {
     this.nodeId = nodeId;
 }
 public int getHandleResult() {
     return this.handleResult;
 }
 public void setHandleResult(int handleResult) {
     this.handleResult = handleResult;
 }
 public int getSuperStepId() {
     return this.superStepId;
 }
 public void setSuperStepId(int superStepId) {
     this.superStepId = superStepId;
 }
 public String getRemarks() {
     return this.remarks;
 }
 public void setRemarks(String remarks) {
     this.remarks = remarks;
 }
 public String getHandleId() {
     return this.handleId;
 }
 public void setHandleId(String handleId) {
     this.handleId = handleId;
 }
 public String getHandleUserName() {
     return this.handleUserName;
 }
 public void setHandleUserName(String handleUserName) {
     this.handleUserName = handleUserName;
 }
 public String getNodeName() {
     return this.nodeName;
 }
 public void setNodeName(String nodeName) {
     this.nodeName = nodeName;
 }
 public String getFollowStepName() {
     return this.followStepName;
 }
 public void setFollowStepName(String followStepName) {
     this.followStepName = followStepName;
 }
 public String getAssignCheckId() {
     return this.assignCheckId;
 }
 public void setAssignCheckId(String assignCheckId) {
     this.assignCheckId = assignCheckId;
 }
 public String getAssignCheckName() {
     return this.assignCheckName;
 }
 public void setAssignCheckName(String assignCheckName) {
     this.assignCheckName = assignCheckName;
 }
 public String getOpinionView() {
     return this.opinionView;
 }
 public void setOpinionView(String opinionView) {
     this.opinionView = opinionView;
 }
 public int getItem_num() {
     return this.item_num;
 }
 public void setItem_num(int item_num) {
     this.item_num = item_num;
 }
 public String getMmclick() {
     return this.mmclick;
 }
 public void setMmclick(String mmclick) {
     this.mmclick = mmclick;
 }
 public String getFirst_no_sp() {
     return this.first_no_sp;
 }
 public void setFirst_no_sp(String first_no_sp) {
     this.first_no_sp = first_no_sp;
 }
 public String getTixing_ren() {
     return this.tixing_ren;
 }
 public void setTixing_ren(String tixing_ren) {
     this.tixing_ren = tixing_ren;
 }
 public String getCheckTime() {
     return this.checkTime;
 }
 public void setCheckTime(String checkTime) {
     this.checkTime = checkTime;
 }
}
