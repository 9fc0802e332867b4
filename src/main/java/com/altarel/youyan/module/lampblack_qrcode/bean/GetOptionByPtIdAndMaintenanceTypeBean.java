/*
 * Models the checklist reply for one site and maintenance type: an envelope around a flat list of
 * option rows. Each row carries server fields (id, two name fields, default state, mandatory flag,
 * explanation) and six image lists. The device sets the image lists after parsing, so rows are
 * edited in place. The image lists form three stages (before, after, scene), each with a list of
 * local paths and a separate list of uploaded ids.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/option/operationMaintenanceOption/getOptionByPtIdAndMaintenanceType:
 * the checklist options of one maintenance type for a site. optionDefault 1 means done,
 * izMandatory 1 a required option. The image lists are filled on the device (local paths and
 * uploaded file ids) before the checklist is submitted.
 */
public class GetOptionByPtIdAndMaintenanceTypeBean {

    private boolean success;
    private int code;
    private String message;
    /**
     * Null when the reply has no result key; an empty JSON array gives an empty list.
     */
    private List<ResultDTO> result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {

        private String id;
        private String optionName;
        private String optionChinese;
        /**
         * Read as an int. A missing key gives 0, which is not the value 1 that the class comment
         * treats as done.
         */
        private int optionDefault;
        /**
         * Same int-flag form as optionDefault. A missing key yields 0, so an absent flag is not 1
         * and does not mark the option required.
         */
        private int izMandatory;
        /**
         * Free text for the option; null unless the reply or the device sets it.
         */
        private String exceptionalExplain;
        /**
         * Local image paths for each stage. Each list stays null until something assigns it, so
         * callers must null-check or create the list before adding to it.
         */
        private List<String> imageListBefore;
        private List<String> imageListAfter;
        private List<String> imageListScene;
        /**
         * Ids of uploaded images, one list per stage like the path lists above. They are separate
         * lists, so adding a path does not add an id, and both must be updated.
         */
        private List<String> imageListBeforeId;
        private List<String> imageListAfterId;
        private List<String> imageListSceneId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public String getOptionChinese() {
            return optionChinese;
        }

        public void setOptionChinese(String optionChinese) {
            this.optionChinese = optionChinese;
        }

        public int getOptionDefault() {
            return optionDefault;
        }

        public void setOptionDefault(int optionDefault) {
            this.optionDefault = optionDefault;
        }

        public int getIzMandatory() {
            return izMandatory;
        }

        public void setIzMandatory(int izMandatory) {
            this.izMandatory = izMandatory;
        }

        public String getExceptionalExplain() {
            return exceptionalExplain;
        }

        public void setExceptionalExplain(String exceptionalExplain) {
            this.exceptionalExplain = exceptionalExplain;
        }

        public List<String> getImageListBefore() {
            return imageListBefore;
        }

        public void setImageListBefore(List<String> imageListBefore) {
            // Stores the list reference as given, so later changes the caller makes to that list
            // show through this row.
            this.imageListBefore = imageListBefore;
        }

        public List<String> getImageListAfter() {
            return imageListAfter;
        }

        public void setImageListAfter(List<String> imageListAfter) {
            this.imageListAfter = imageListAfter;
        }

        public List<String> getImageListScene() {
            return imageListScene;
        }

        public void setImageListScene(List<String> imageListScene) {
            this.imageListScene = imageListScene;
        }

        public List<String> getImageListBeforeId() {
            return imageListBeforeId;
        }

        public void setImageListBeforeId(List<String> imageListBeforeId) {
            this.imageListBeforeId = imageListBeforeId;
        }

        public List<String> getImageListAfterId() {
            return imageListAfterId;
        }

        public void setImageListAfterId(List<String> imageListAfterId) {
            this.imageListAfterId = imageListAfterId;
        }

        public List<String> getImageListSceneId() {
            return imageListSceneId;
        }

        public void setImageListSceneId(List<String> imageListSceneId) {
            this.imageListSceneId = imageListSceneId;
        }
    }
}
