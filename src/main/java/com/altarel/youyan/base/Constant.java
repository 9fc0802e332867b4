/*
 * Holds, as compile-time String constants of one interface, the relative request paths the app
 * sends to its servers, plus a nested set of local storage keys. Paths sit under two prefixes,
 * "real-boot/" and "jeecgboot/". The second is sometimes built from NewPlatform and sometimes
 * written out literally, so the two spellings have to be kept in step by hand. No path begins with
 * a slash or holds a host, so each becomes usable only once joined to a base address. MyApp reads
 * DEBUG and the server_url key at startup.
 */
package com.altarel.youyan.base;

/**
 * Fields of an interface are implicitly public, static and final. Those set from literals, or from
 * NewPlatform plus a literal, are compile-time constants, so Java copies their values into every
 * class that uses them. After editing one, every user has to be recompiled, which a full build
 * does.
 */
public interface Constant {
    /**
     * MyApp.initBaseSet copies this into the library's own DEBUG flag each time the app starts, so
     * this one value drives both flags, and setting it false turns both off.
     */
    boolean DEBUG = true;

    /**
     * A bare path segment: unlike the request paths below, it has no real-boot/ or jeecgboot/
     * prefix and no trailing slash.
     */
    String download = "download";
    /**
     * The trailing slash lets concatenation work without a separator: NewPlatform +
     * "sys/user/resetPasswords" gives "jeecgboot/sys/user/resetPasswords". Several entries spell
     * "jeecgboot/" out literally instead, for example waterRealDataQueryList, splash_login2,
     * queryTreeList, selectMinioByIds, getAuthorizedArea, myListVersion3 and nearbyLatLon, and
     * those would not follow a change to this value.
     */
    String NewPlatform = "jeecgboot/";
    /**
     * Like most entries in this block, this one uses the literal real-boot/ prefix. No shared
     * constant exists for that prefix, so changing it has to be done string by string.
     */
    String waterquality_login = "real-boot/sys/loginApp";//水质系统登录
    String waterquality_wsenterprise = "real-boot/sewage/wsEnterprise/list";//企业列表
    String waterRealDataQueryList = "jeecgboot/water/waterRealData/queryList";//历史
    /**
     * The tail here is sysVersioning/queryVersioning, not the
     * sysComprehensiveVersioning/queryVersioning used by checkVersion and checkVersion2, so this
     * names a different resource from those two.
     */
    String waterquality_queryVersioning = "real-boot/system/sysVersioning/queryVersioning";//检查版本
    /**
     * Resolves to "jeecgboot/system/sysComprehensiveVersioning/queryVersioning", the same tail
     * checkVersion uses under real-boot/; only the prefix tells the two apart.
     */
    String checkVersion2 = NewPlatform + "system/sysComprehensiveVersioning/queryVersioning";//检查版本
    String selectRealDataByStationIdWaterRealData = "jeecgboot/water/waterRealData/selectRealDataByStationId";//详情

    String splash_login = "real-boot/mobile/lampblack/app/opLogin";//登录
    /**
     * Same tail as splash_login, with jeecgboot/ written literally. The result equals NewPlatform
     * + "mobile/lampblack/app/opLogin", but it is not tied to NewPlatform and would not change
     * with it.
     */
    String splash_login2 = "jeecgboot/mobile/lampblack/app/opLogin";//登录-其他平台
    String getLoginContact = "real-boot/mobile/lampblack/app/getLoginContact";//获取个人职系人员
    String getLoginEq = "real-boot/mobile/lampblack/app/getLoginEq";//获取登录人设备
    String dictItemList = "real-boot/sys/dictItem/list";//字典数据
    String queryDict = "real-boot/sys/dict/queryDict";//字典查询
    String checkVersion = "real-boot/system/sysComprehensiveVersioning/queryVersioning";//检查版本
    String queryWaterMonitorMap = "real-boot/RsWaterMonitor/rsWaterMonitorMap/queryWaterMonitorMap";//污水地图
    String queryTreeList = "jeecgboot/system/sysPermissionApp/queryTreeList";//得到树结构
    String nowdata = "real-boot/mobile/lampblack/app/andLongitudeAndLatitude1New";//实时数据
    String oniotrPtList = "real-boot/mobile/lampblack/app/raLampblackMoniotrPt/list";//实时数据
    String raLampblackFault = "real-boot/mobile/lampblack/app/raLampblackFault/list";//故障列表
    String getLampblackDicListByType = "real-boot/RaLampblack/raLampblackFault/getLampblackDicListByType";//按类型获取字典
    String youyanditu = "real-boot/mobile/lampblack/app/youyandituNew";//地图
    String selectMinioByIds = "jeecgboot/sys/upload/selectMinioByIdsNull";//图片
    String hotelList = "real-boot/RaLampblack/raLampblackLabelPt/nearbyLatLon";//附近点位
    String nowdata2 = "real-boot/RaLampblack/raLampblackMoniotrPt/queryLbRealTimeData";//实时数据2-点位详情
    String histroydata2 = "real-boot/mobile/lampblack/app/querySingleDevDatas";//历史数据2-点位详情
    String getPositionAndData = "real-boot/DyGIS/dyGISData/getPositionAndData"; //地图
    String getIPositionAndData = "real-boot/DyGIS/dyGISData/getIPositionAndData"; //地图
    String getStreet = "real-boot/mobile/lampblack/app/getStreet";     //周边乡镇信息
    String guankong2 = "real-boot/mobile/lampblack/app/querylistYw";//运维端-管控点位
    String yunweiApi = "real-boot/mobile/lampblack/app/queryMoniotrPtsByOperatTypeYw";//运维端-按运维类型查询点位
    String queryGuzhangDetail = "real-boot/mobile/lampblack/app/raLampblackFault/queryById";//运维端-管控点位-运维点位详情
    String technicalSupports = "real-boot/mobile/lampblack/app/technicalSupports";//运维端-点位详情详
    String getPlanList = "real-boot/mobile/lampblack/app/raLampblackOpsInspection/list";//运维端-任务列表
    String getPlanListNew = "real-boot/mobile/lampblack/app/raLampblackOpsInspection/listNew";//运维端-任务列表
    String getOpList = "real-boot/mobile/lampblack/app/getOpList";//运维端-运维任务
    String getAirFaultDicList = "real-boot/mobile/lampblack/app/getLampblackFaultDicList";//运维端-获取运维的故障选择数据
    String getAirAlarmList = "real-boot/mobile/lampblack/app/queryRealTimeLbAlarmList";//运维端-实时报警列表
    String addFault = "real-boot/mobile/lampblack/app/addFault";//运维端-添加故障
    String addInspection = "real-boot/mobile/lampblack/app/addInspection";//运维端-提交计划
    String addInspectionImage = "real-boot/mobile/lampblack/app/addInspectionImage";//运维端-计划上传图片
    String addFaultImage = "real-boot/mobile/lampblack/app/addFaultImage";//运维端-故障现场照片
    String getMyInspectionList = "real-boot/mobile/lampblack/app/getMyInspectionList";//运维端-运维计划
    String getMonitorList = "real-boot/mobile/lampblack/app/getMonitorList";//运维端-审批点位
    String auditInspection = "real-boot/mobile/lampblack/app/raLampblackOpsInspection/auditInspection";//运维端-审批点位
    /**
     * Sits under jeecgboot/opsinspection, while auditInspection sits under
     * real-boot/mobile/lampblack/app. Both stay defined, so each caller picks one by name.
     */
    String auditById = NewPlatform + "opsinspection/raLampblackOpsInspection/auditById";//运维端-审批点位(新接口)
    String raLampblackOpsInspection = NewPlatform + "opsinspection/raLampblackOpsInspection/list";//运维端-计划列表
    String submission = NewPlatform + "opsinspection/raLampblackOpsInspection/submission";//运维端-提交
    String getMyInspectionDetail = "real-boot/mobile/lampblack/app/getMyInspectionDetail";//运维端-获取计划详情
    String addRemark = "real-boot/mobile/lampblack/app/addRemark";//运维端-添加备注
    /**
     * Unlike dictItemList and queryDict, which live under real-boot/sys, this resolves to
     * "jeecgboot/sys/dictItem/getSystemItemByCode".
     */
    String dictItemCheck = NewPlatform + "sys/dictItem/getSystemItemByCode";//运维端-字典
    String getParticularsById = NewPlatform + "opsinspection/raLampblackOpsInspection/getParticularsById";//运维端-计划详情
    String companyInfoUserList = NewPlatform + "company/raLampblackOpsCompanyInfo/companyInfoUserList";//运维端-备案单位的人员
    String getOptionByPtIdAndMaintenanceType = NewPlatform + "option/operationMaintenanceOption/getOptionByPtIdAndMaintenanceType";//运维端-获取关联的选项
    String updateInspection = "real-boot/mobile/lampblack/app/updateInspection";//运维端-编辑计划（运维端）
    String selectMyAreaStreet = "real-boot/mobile/lampblack/app/selectMyAreaStreet";//运维端-获取有权限的乡镇
    String getUserPermissionByToken = "real-boot/sys/permission/getUserPermissionByToken";//登录-权限
    /**
     * Resolves under jeecgboot/system/sysPermissionApp rather than real-boot/sys/permission, so it
     * differs from getUserPermissionByToken in both prefix and folder, not only in the trailing 2
     * of the name.
     */
    String getUserPermissionByToken2 = "jeecgboot/system/sysPermissionApp/getUserPermissionByToken";//登录-权限-单独平台

    String getAuthorizedArea = "jeecgboot/sys/region/getAuthorizedArea";//管理端-获取当前区域
    String enterpriseList = NewPlatform + "qygl/enterprise/list";//管理端-企业列表
    String enterpriseQueryById = NewPlatform + "qygl/enterprise/queryById";//管理端-企业详情
    String enterpriseEdit = NewPlatform + "qygl/enterprise/edit";//管理端-企业列表-编辑
    String enterpriseAdd = NewPlatform + "qygl/enterprise/addBindCurrentUser";//管理端-企业列表-新增
    String areaTreeListForApp = NewPlatform + "system/sysUserRegisterConfig/areaTreeListForApp";//管理端-获取当前区域
    String getUserListByPlatformType = NewPlatform + "sys/user/getUserListByPlatformType";//管理端-获取人员
    String userRegisterByApp = NewPlatform + "sys/user/userRegisterByApp";//注册、绑定人员
    String resetPasswords = NewPlatform + "sys/user/resetPasswords";//重置密码
    String sysUserRegisterConfigList = NewPlatform + "system/sysUserRegisterConfig/list";//注册用户是否添加签章和区域

    //污水
    String rsWaterMonitorSyHisAnalysis = "real-boot/RsAnalysis/rsWaterMonitorSyHisAnalysis/list";//污水-上一年度排放量的数据
    String rsWaterMonitorHisData = "real-boot/RsWaterMonitor/rsWaterMonitorHisData/list";//污水-获取当年所有月份的排放量分析
    /**
     * The string already carries its own query part, ?pageSize=9999. Any further parameter must
     * therefore be joined with & instead of ?.
     */
    String rsManageMoniotrPt = "real-boot/RsManage/rsManageMoniotrPt/list?pageSize=9999";//污水设置–在线企业
    /**
     * Has the same fixed ?pageSize=9999 suffix as rsManageMoniotrPt, so the same & rule applies to
     * added parameters.
     */
    String rsManageEnterpriseInfo = "real-boot/RsManage/rsManageEnterpriseInfo/list?pageSize=9999";//污水设置–重点企业
    String rsWaterMonitorRealData = "real-boot/RsWaterMonitor/rsWaterMonitorRealData/list";//污水地图实时数据
    String rsWaterMonitorAlarm = "real-boot/RsWaterMonitor/rsWaterMonitorAlarm/list";//污水地图报警数据

    String rsIcWaterRealData = "real-boot/RsIcWater/rsIcWaterRealData/list";//污水地图实时数据2
    /**
     * This is a different path from rsIcWaterHisData below: ramRtWaterIcdDate/list sits directly
     * under real-boot/, with no RsIcWater folder.
     */
    String rsIcWaterHisDataNew = "real-boot/ramRtWaterIcdDate/list";//新的污水地图历史数据
    String rsIcWaterHisData = "real-boot/RsIcWater/rsIcWaterHisData/list";//污水地图历史数据
    String rsIcWaterAlarm = "real-boot/RsIcWater/rsIcWaterAlarm/list";//污水地图报警数据

    //其他
    String queryBystationMn = NewPlatform + "lampblack/raLampblackMoniotrPt/queryBystationMn";//油烟点位详情
    String controlRealtimeviewVO = NewPlatform + "lampblack/lbrealtimedata/controlRealtimeviewVO";//机身详情
    String getHistoricalDataLampblack = NewPlatform + "lampblack/lbrealtimedata/getHistoricalData";//查询选中点位名称和选中时间段实时详情数据
    String getRtHotData = NewPlatform + "lampblack/lbrealtimedata/getRtHotData";//查询选中点位名称和选中时间段实时详情数据
    String getRtHotHisData = NewPlatform + "lampblack/lbrealtimedata/getRtHotHisData";//查询选中点位名称和选中时间段实时详情数据


        /**
         * Indented deeper than its neighbours, but still an ordinary field of Constant; the
         * indentation has no effect on scope.
         */
        String regionRanking =  NewPlatform + "qygl/statistics/synthesize/regionRanking";//街道基础信息报表
        String streetRanking =  NewPlatform + "qygl/statistics/synthesize/streetRanking";//乡镇问题排行榜
        String listByOperation =  NewPlatform + "dischargeSupervision/disposalOrder/listByOperation";//运维安全责任
        String listByLeader =  NewPlatform + "dischargeSupervision/disposalOrder/listByLeader";//级别安全责任
        String listByLegalPerson =  NewPlatform + "dischargeSupervision/disposalOrder/listByLegalPerson";//企业安全责任
    String ptEquipmentRectifyRecordList =  NewPlatform + "rectify/ptEquipmentRectifyRecord/list";//整改记录列表


    String editToChangeHis = NewPlatform + "qygl/enterprise/editToChangeHis";     //编辑企业
    String myListVersion3 =  "jeecgboot/qygl/enterprise/myListVersion3"; //连锁下的企业
    String enterpriseListVersion2 =  NewPlatform + "qygl/enterprise/listVersion2";  //企业信息列表-第一次加载
    /**
     * enterpriseListVersion2 and listVersion2 hold the identical string
     * "jeecgboot/qygl/enterprise/listVersion2". They are separate names for one path, so changing
     * one leaves the other at the old value.
     */
    String listVersion2 =  NewPlatform + "qygl/enterprise/listVersion2";  //企业信息列表
    String ptHearthAndBinding =  NewPlatform + "hearth/ptHearth/addAndBinding";  //添加炉体分户
    String ptptHearthEdit =  NewPlatform + "hearth/ptHearth/edit";  //编辑炉体分户
    String ptPurifierAddAndBinding =  NewPlatform + "purifier/ptPurifier/addAndBinding";  //添加净化装置
    String ptPurifierEdit =  NewPlatform + "purifier/ptPurifier/edit";  //编辑净化装置
    String ptFlueAndBinding =  NewPlatform + "flue/ptFlue/addAndBinding";  //添加烟道管
    String ptFlueEdit =  NewPlatform + "flue/ptFlue/edit";  //编辑烟道管
    String ptFanaddAndBinding =  NewPlatform + "fan/ptFan/addAndBinding";  //添加风机
    String ptFanEdit =  NewPlatform + "fan/ptFan/edit";  //编辑风机
    String ptCarbonAndBinding =  NewPlatform + "carbon/ptCarbon/addAndBinding";  //添加碳吸附装置
    String ptCarbonEdit =  NewPlatform + "carbon/ptCarbon/edit";  //编辑碳吸附装置
    String ptCarbonQueryById =  NewPlatform + "carbon/ptCarbon/queryById";  //碳吸附装置详情
    String ptFanQueryById =  NewPlatform + "fan/ptFan/queryById";  //风机详情
    String ptFlueQueryById =  NewPlatform + "flue/ptFlue/queryById";  //烟道管详情
    String ptPurifierQueryById =  NewPlatform + "purifier/ptPurifier/queryById";  //净化装置详情
    String ptHearthQueryById =  NewPlatform + "hearth/ptHearth/queryById";  //炉体分户详情
    String enterpriseRead =  NewPlatform + "overdueDisposal/ptOverdueDisposalOrder/enterpriseRead";  //已读
    String removeBinding =  NewPlatform + "association/ptDeviceAssociation/removeBinding";  //解除绑定
    String ptEquipmentFaultReportingList =  NewPlatform + "faultReporting/ptEquipmentFaultReporting/list";  //故障上报列表列表
    String ptEquipmentFaultReportingQueryById =  NewPlatform + "faultReporting/ptEquipmentFaultReporting/queryById";  //故障上报列表详情
    String ptEquipmentFaultReportingAdd =  NewPlatform + "faultReporting/ptEquipmentFaultReporting/add";  //故障上报新增
    String ptEquipmentFaultReportingEdit =  NewPlatform + "faultReporting/ptEquipmentFaultReporting/edit";  //故障上报编辑
    String selectBaseInfoByEquipmentId =  NewPlatform + "faultReporting/ptEquipmentFaultReporting/selectBaseInfoByEquipmentId";  //获取当前登录人所在单位的配套设备
    String ptOverdueDisposalOrderEnterpriseList =  NewPlatform + "overdueDisposal/ptOverdueDisposalOrder/enterpriseList";  //企业看板看板接口
    String statisticsByEnterpriseId =  NewPlatform + "overdueDisposal/ptOverdueDisposalOrder/statisticsByEnterpriseId";  //企业看板看板数字和接口
    String ptOverdueDisposalOrderQueryById =  NewPlatform + "overdueDisposal/ptOverdueDisposalOrder/queryById";  //企业看板看板详情
    String raLampblackMoniotrPtMyPageList =  NewPlatform + "lampblack/raLampblackMoniotrPt/myPageList";  //企业列表
    String raLampblackMoniotrPtAdd =  NewPlatform + "lampblack/raLampblackMoniotrPt/add";  //添加企业
    String defaultAdd =  NewPlatform + "lampblack/raLampblackMoniotrPt/defaultAdd";  //添加企业
    String selectRecordContentList =  NewPlatform + "rectify/ptEquipmentRectifyRecordContent/selectRecordContentList";  //整改记录
    String selectEquipmentList =  NewPlatform + "rectify/ptEquipmentRectifyRecord/selectEquipmentList";  //整改分页列表
    String ptEquipmentRectifyRecordContentAdd =  NewPlatform + "rectify/ptEquipmentRectifyRecordContent/add";  //回复
    String reject =  NewPlatform + "rectify/ptEquipmentRectifyRecordContent/reject";  //驳回
    String approved =  NewPlatform + "rectify/ptEquipmentRectifyRecordContent/approved";  //通过
    String installRecordList =  NewPlatform + "purifierElectric/installRecord/list";   //安装记录列表
    String cleanRecordList =  NewPlatform + "purifierElectric/cleanRecord/list";   //清洗记录列表
    String cleanGreenIslandList =  NewPlatform + "purifierElectric/cleanGreenIsland/list";   //清洗记录列表
    String cleanRecordAdd =  NewPlatform + "purifierElectric/cleanRecord/add";   //添加清洗记录
    String pefElectricInfoAdd =  NewPlatform + "purifierElectric/pefElectricInfo/add"; //添加静电装置
    String pefElectricInfoEdit =  NewPlatform + "purifierElectric/pefElectricInfo/edit"; //编辑静电装置
    String pefElectricInfoList =  NewPlatform + "purifierElectric/pefElectricInfo/list"; //静电列表
    String pefElectricInfoQueryById =  NewPlatform + "purifierElectric/pefElectricInfo/queryById"; //静电详情
    String pefElectricInfoGetInfoByCode =  NewPlatform + "purifierElectric/pefElectricInfo/getInfoByCode"; //静电详情扫码
    String sysBusinessConfigLlist = NewPlatform + "system/sysBusinessConfig/selectList"; //公共接口--获取经营状态列表
    String queryAllDictItems = NewPlatform + "sys/dict/queryAllDictItems"; //全部字典项
    String sysIconConfig = NewPlatform + "sys/sysIconConfig/list"; //获取地图类型
    String raLampblackOpsCompanyInfoList = NewPlatform + "company/raLampblackOpsCompanyInfo/list"; //第三方运维备案--列表
    String raLampblackOpsCompanyInfoQueryById = NewPlatform + "company/raLampblackOpsCompanyInfo/queryById"; //第三方运维备案--详情
    /**
     * Uses the real-boot/RaLampblack folder, while lampblackRaLampblackMoniotrPtList further down
     * resolves to "jeecgboot/lampblack/raLampblackMoniotrPt/list". The two differ in prefix and in
     * the capitalisation of the folder name.
     */
    String raLampblackMoniotrPtList = "real-boot/RaLampblack/raLampblackMoniotrPt/list"; //油烟点位除去污水
    String queryAllListForAdd = "real-boot/RaLampblack/raLampblackMoniotrPt/queryAllListForAdd"; //油烟点位列表
    String regionAllTree = NewPlatform + "sys/region/all-tree"; //获取所有树区域
    String regionQueryByCode = NewPlatform + "sys/region/queryByCode"; //通过code查询区域
    String updateSaAssist = "real-boot/RaLampblack/saAssist/updateSaAssist"; //修改辅助设施
    String querySaAssistById = "real-boot/RaLampblack/saAssist/querySaAssistById"; //辅助设施详情
    String insertSaAssist = "real-boot/RaLampblack/saAssist/insertSaAssist"; //添加辅助设施
    String deleteSaAssistById = "real-boot/RaLampblack/saAssist/deleteSaAssistById"; //删除
    String listSaAssist = "real-boot/RaLampblack/saAssist/listSaAssist"; //辅助设施列表
    String saAssistUploadImg = "real-boot/RaLampblack/saAssist/uploadImg"; //辅助设施上传图片

    String sysRoleBoundaryRelationList = NewPlatform + "system/sysRoleBoundaryRelation/queryPageListForMap"; //地图列表

    String lampblackRaLampblackMoniotrPtGetById = NewPlatform + "lampblack/raLampblackMoniotrPt/getById"; //地图详情

    String lampblackRaLampblackMoniotrPtList = NewPlatform + "lampblack/raLampblackMoniotrPt/list"; //点位列表
    /**
     * Resolves to "jeecgboot/lampblack/raLampblackMoniotrPt/queryById", the same string as
     * raLampblackMoniotrPt further down, which writes jeecgboot/ literally.
     */
    String lampblackRaLampblackMoniotrPtQueryById = NewPlatform + "lampblack/raLampblackMoniotrPt/queryById";//实时数据点位详情
    String lampblackLbrealtimedataQueryAllList = NewPlatform + "lampblack/lbrealtimedata/queryAllList";//实时数据列表
    String lbrealtimedataQueryById = NewPlatform + "lampblack/lbrealtimedata/queryById";//实时数据详情
    String lbrealtimedataFavorite = NewPlatform + "lampblack/lbrealtimedata/favorite";//实时数据收藏

    String queryCurrentTimeListForConcern = NewPlatform + "information/airStationInfoDate/queryCurrentTimeListForConcern";//实时数据我的关注
    /**
     * One of three selectRealDataByStationId paths: this one is under lampblack/lbrealtimedata,
     * selectRealDataByStationId is under information/airStationInfoDate, and
     * selectRealDataByStationIdWaterRealData is under water/waterRealData.
     */
    String selectRealDataByStationIdLampblack = NewPlatform + "lampblack/lbrealtimedata/selectRealDataByStationId";//实时数据详情
    /**
     * Resolves to "jeecgboot/lampblack/raLampblackMoniotrPt/edit", while pointEdit reaches the
     * same tail through real-boot/RaLampblack.
     */
    String stationInfoEditLampblack = NewPlatform + "lampblack/raLampblackMoniotrPt/edit";//实时数据编辑
    String lbalarmdata = NewPlatform + "lampblack/lbalarmdata/list";//告警


/*******↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓首页↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓******/
    String onlineRealtimeviewDate = NewPlatform + "lampblack/lbrealtimedata/onlineRealtimeviewDate";//机身信息数据详情
    String operationRatio = "real-boot/mobile/lampblack/app/operationRatio";//运营率
    String operationRatioV2 = "real-boot/mobile/lampblack/app/operationRatioV2";//运营率2
    String queryPtOperationSituationList = NewPlatform +"lampblack/operationSituation/queryPtOperationSituationList";
    String queryPtOperationSituationByEnterpriseId = NewPlatform +"lampblack/operationSituation/queryPtOperationSituationByEnterpriseId";

    //街道排名
    String regionSortRegionRanking = NewPlatform + "lampblack/regionSort/regionRanking"; //区域排名
    /**
     * Has the same last segment as the streetRanking constant above, but lives under
     * lampblack/regionSort instead of qygl/statistics/synthesize, so the two are different
     * requests.
     */
    String regionSortStreetRanking = NewPlatform + "lampblack/regionSort/streetRanking"; //街道排名
    String queryPageList = NewPlatform + "lampblack/lbrealtimedata/queryPageList";
    String waterStationInfoEdit = NewPlatform + "water/waterStationInfo/edit";
    String waterStationInfoList = NewPlatform + "water/waterStationInfo/list";
    String waterStationInfoQueryById = NewPlatform + "water/waterStationInfo/queryById";
    String queryPollutantType = NewPlatform + "platformParamConfig/sysPlatformParamConfig/list"; //污染物类型

    String blowdownControlCameraList = NewPlatform + "water/blowdownControlCamera/list"; //废水详情相机
    String blowdownControlCameraListQueryById = NewPlatform + "water/blowdownControlCamera/queryById"; //废水详情相机


    String stationInfoList = NewPlatform + "air/stationInfo/list"; //水质监测点动态
    String stationInfoEdit = NewPlatform + "air/stationInfo/edit"; //编辑
    String todayPeak = NewPlatform + "information/airStationInfoDate/todayPeak"; //今日峰值
    String pollutionDetectionTrend = NewPlatform + "information/airStationInfoDate/pollutionDetectionTrend"; //水质详情-污染物检测趋势算法
    /**
     * pollutionDetectionTrend and waterPollutionDetectionTrend share a comment, but sit under
     * information/airStationInfoDate and water/waterRealData respectively.
     */
    String waterPollutionDetectionTrend = NewPlatform + "water/waterRealData/waterPollutionDetectionTrend"; //水质详情-污染物检测趋势算法
    String stationInfoQueryById = NewPlatform + "air/stationInfo/queryById"; //详情
    String selectRealDataByStationId = NewPlatform + "information/airStationInfoDate/selectRealDataByStationId"; //详情实时数据
    /**
     * The string ends in queryCurrentTimeListForMap even though the constant is named
     * queryCurrentTimeList, so requests go to the ForMap path.
     */
    String queryCurrentTimeList = NewPlatform + "information/airStationInfoDate/queryCurrentTimeListForMap"; //实时数据数据
    String queryOperationedPoint = "real-boot/mobile/lampblack/app/queryOperationedPoint"; //已经运维的点位
    String queryOperationalCycle = "real-boot/mobile/lampblack/app/queryOperationalCycle"; //运维周期
    String queryOperationedchaoqi = "real-boot/mobile/lampblack/app/queryOperationedchaoqi"; //超期运维点位



    /*******↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓烟雾信息↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓******/
    String raLampblackMoniotrPt = "jeecgboot/lampblack/raLampblackMoniotrPt/queryById"; //油烟点位除去污水

    String pointAdd = "real-boot/RaLampblack/raLampblackMoniotrPt/add";
    String pointEdit = "real-boot/RaLampblack/raLampblackMoniotrPt/edit";
    String alarmPushMessageQueryPtList =  "real-boot/alarm/alarmPushMessage/queryPtList";//告警推送列表
    /**
     * This nearbyLatLon is under jeecgboot/lampblack, while hotelList points to
     * real-boot/RaLampblack/raLampblackLabelPt/nearbyLatLon. The last segment is the same but the
     * resource differs.
     */
    String nearbyLatLon =  "jeecgboot/lampblack/raLampblackMoniotrPt/nearbyLatLon";//点位接口


    String queryDepartTreeSync =  NewPlatform + "sys/sysDepart/queryDepartTreeSync"; //公司树形列表接口
    String telephoneRelocation = "real-boot/RaLampblack/raLampblackMoniotrPt/telephoneRelocation";//电话重定位画轮询次数
    String uploadMinio = NewPlatform + "sys/upload/uploadMinio";//上传文件
    String raLampblackAbarbeitungRecordAdd = "real-boot/abarbeitungRecord/raLampblackAbarbeitungRecord/add";//添加整改记录

    String getPlanByScan =  "real-boot/mobile/lampblack/app/getPlanByScan";//获取二维码扫码后信息
    String queryByQrcode =  "real-boot/RaLampblack/raLampblackMoniotrPt/queryByQrcode";//添加二维码
    /**
     * The real-boot/RaLampblack form of the queryById path that raLampblackMoniotrPt and
     * lampblackRaLampblackMoniotrPtQueryById give under jeecgboot/lampblack.
     */
    String pointMsg =  "real-boot/RaLampblack/raLampblackMoniotrPt/queryById";//点位详情
    String pointUploadImg =  "real-boot/RaLampblack/raLampblackMoniotrPt/uploadImg";//点位上传图片



    //数字化配置---start

    //食品经营者备案配置和用户配置
    String existSysUser = NewPlatform + "sys/user/existSysUser";
    String existSysEnterprise = NewPlatform + "qygl/enterprise/existSysEnterprise";
    //数字化配置---end


    //主动公开信息--start
    String getMyAnnouncementSend = "real-boot/sys/sysAnnouncementSend/getMyAnnouncementSend";//我的消息
    String editByAnntIdAndUserId = "real-boot/sys/sysAnnouncementSend/editByAnntIdAndUserId";//消息已读接口
    String raLampblackLabelPt = "real-boot/RaLampblack/raLampblackLabelPt/ptListById";
    String concernStation = NewPlatform + "system/sysConcernStation/concernStation";//关注
    String deleteConcernStation = NewPlatform + "system/sysConcernStation/deleteConcernStation";//取消关注
    //主动公开信息--end


    //故障处置委托书--start
    String disposalOrderHomepage = NewPlatform + "dischargeSupervision/disposalOrder/homepage";
    String disposalOrderAdd = NewPlatform + "dischargeSupervision/disposalOrder/add";
    String disposalOrderQueryById = NewPlatform + "dischargeSupervision/disposalOrder/queryById";
    String disposalOrderApprove = NewPlatform + "dischargeSupervision/disposalOrder/approve";
    String disposalOrderCheck = NewPlatform + "dischargeSupervision/disposalOrder/check";
    String preliminaryApprove = NewPlatform + "dischargeSupervision/disposalOrder/preliminaryApprove";
    //故障处置委托书--end

    String getTreeByCurrRegionVersion3 = NewPlatform + "sys/region/getTreeByCurrRegionVersion3";

    //本地存储的键
    interface LoginKeys {
        /**
         * Prefix for every key in this interface, so each stored key reads like
         * "LoginKeys_server_url". Changing base renames all keys at once, and reads then look
         * under different keys than earlier writes used.
         */
        String base = "LoginKeys_";
        String LOGIN = base + "LOGIN";
        String firstLogin = base + "firstLogin";
        /**
         * The latitude, level and longitude keys come in three groups: login_new_user_,
         * login_region_ and login_user_, the last without a level key. Each is a separate stored
         * entry.
         */
        String login_new_user_latitude = base + "login_new_user_latitude";
        String login_new_user_level = base + "login_new_user_level";
        String login_new_user_longitude = base + "login_new_user_longitude";
        String login_region_latitude = base + "login_region_latitude";
        String login_region_level = base + "login_region_level";
        String login_region_longitude = base + "login_region_longitude";
        String login_user_latitude = base + "login_user_latitude";
        String login_user_longitude = base + "login_user_longitude";
        String platform_type = base + "platform_type";
        String server_name = base + "server_name";
        /**
         * MyApp.initBaseSet reads this key into MyApp.baseUrl, falling back to an empty string
         * when nothing is stored under it.
         */
        String server_url = base + "server_url";
        String splash_getLoginContact = base + "splash_getLoginContact";
        String splash_getUserPermissionByToken = base + "splash_getUserPermissionByToken";
        String splash_login_name = base + "splash_login_name";
        String splash_login_op_duty = base + "splash_login_op_duty";
        String splash_login_op_id = base + "splash_login_op_id";
        String splash_login_op_name = base + "splash_login_op_name";
        String splash_login_password = base + "splash_login_password";
        String splash_login_post = base + "splash_login_post";
        String splash_login_token = base + "splash_login_token";
        String splash_login_user_name = base + "splash_login_user_name";
        String sysAllDictItems = base + "sysAllDictItems";
        String tenant_id = base + "tenant_id";
        String waterquality_login_name = base + "waterquality_login_name";
        String waterquality_login_password = base + "waterquality_login_password";
        String waterquality_login_realname = base + "waterquality_login_realname";
        String waterquality_login_token = base + "waterquality_login_token";
    }

}
