package com.altarel.youyan.module.lampblack_qrcode.module.enterprise.bean;

import java.util.List;

/**
 * The column list of the bundled asset a1.json: which enterprise fields a change request
 * (qygl/enterprise/editToChangeHis) may report, grouped as the enterprise record itself, its
 * enterpriseSupplementalInfo and its sysQytxLampblackOperation. columnName is the JSON key,
 * columnCnName its label; valueType is how values compare (1 text, 2 picked code, 5 picture ids:
 * as text; 3 as int; 4 as decimal); dataType names the group (1 enterprise, 2 supplemental
 * info, 3 operation).
 */
public class AssetsBean {

    private List<BasicEnterpriseObjDTO> basicEnterpriseObj;
    private List<EnterpriseSupplementalInfoDTO> enterpriseSupplementalInfo;
    private List<SysQytxLampblackOperationDTO> sysQytxLampblackOperation;

    public List<BasicEnterpriseObjDTO> getBasicEnterpriseObj() {
        return basicEnterpriseObj;
    }

    public void setBasicEnterpriseObj(List<BasicEnterpriseObjDTO> basicEnterpriseObj) {
        this.basicEnterpriseObj = basicEnterpriseObj;
    }

    public List<EnterpriseSupplementalInfoDTO> getEnterpriseSupplementalInfo() {
        return enterpriseSupplementalInfo;
    }

    public void setEnterpriseSupplementalInfo(List<EnterpriseSupplementalInfoDTO> enterpriseSupplementalInfo) {
        this.enterpriseSupplementalInfo = enterpriseSupplementalInfo;
    }

    public List<SysQytxLampblackOperationDTO> getSysQytxLampblackOperation() {
        return sysQytxLampblackOperation;
    }

    public void setSysQytxLampblackOperation(List<SysQytxLampblackOperationDTO> sysQytxLampblackOperation) {
        this.sysQytxLampblackOperation = sysQytxLampblackOperation;
    }

    public static class BasicEnterpriseObjDTO {

        private String columnName;
        private String columnCnName;
        private int valueType;
        private int dataType;

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnCnName() {
            return columnCnName;
        }

        public void setColumnCnName(String columnCnName) {
            this.columnCnName = columnCnName;
        }

        public int getValueType() {
            return valueType;
        }

        public void setValueType(int valueType) {
            this.valueType = valueType;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }
    }

    /** A column of the supplemental info: the same fields as a column of the enterprise record. */
    public static class EnterpriseSupplementalInfoDTO extends BasicEnterpriseObjDTO {
    }

    /** A column of the operation record: the same fields as a column of the enterprise record. */
    public static class SysQytxLampblackOperationDTO extends BasicEnterpriseObjDTO {
    }
}
