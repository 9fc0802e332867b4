// Part of the stand-in for the app's HTTP backend: signing in and the account: version check,
// opLogin, menus/permissions, dictionaries, registration (with its existence checks, business
// list and department tree) and password reset.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

class AuthHandler extends Handler {

    AuthHandler(Backend be) {
        super(be, "jeecgboot/system/sysComprehensiveVersioning/", "jeecgboot/mobile/lampblack/app/opLogin",
                "jeecgboot/system/sysPermissionApp/", "jeecgboot/sys/dict/", "jeecgboot/sys/dictItem/",
                "jeecgboot/sys/user/", "jeecgboot/qygl/enterprise/existSysEnterprise", "jeecgboot/system/sysBusinessConfig/",
                "jeecgboot/sys/sysDepart/");
    }

    @Override
    JsonObject handle(Req r) {
        switch (r.path) {
            case "jeecgboot/system/sysComprehensiveVersioning/queryVersioning":
                return version(r);
            case "jeecgboot/mobile/lampblack/app/opLogin":
                return login(r);
            case "jeecgboot/system/sysPermissionApp/getUserPermissionByToken":
                return permissions(r);
            case "jeecgboot/system/sysPermissionApp/queryTreeList":
                return treeList(r);
            case "jeecgboot/sys/dict/queryAllDictItems":
                return allDictItems(r);
            case "jeecgboot/sys/dictItem/getSystemItemByCode":
                return dictItems(r);
            case "jeecgboot/system/sysBusinessConfig/selectList":
                return ok(array(rows("businesses", b -> true)));
            case "jeecgboot/sys/sysDepart/queryDepartTreeSync":
                return departs(r);
            case "jeecgboot/sys/user/existSysUser":
                return userByPhone(r.p("phone")) == null ? okMessage("该手机号可以注册") : fail(500, "该手机号已注册");
            case "jeecgboot/qygl/enterprise/existSysEnterprise":
                return be.find("enterprises", "socialCreditCode", r.p("socialCreditCode")) == null
                        ? okMessage("该社会信用代码可以注册") : fail(500, "该社会信用代码已注册");
            case "jeecgboot/sys/user/userRegisterByApp":
                return register(r);
            case "jeecgboot/sys/user/resetPasswords":
                return resetPassword(r);
            default:
                return null;
        }
    }

    /** The newest version record of the asked system type. */
    private JsonObject version(Req r) {
        JsonObject best = null;
        for (JsonObject v : rows("versions", v -> eq(v, "systemType", r.p("systemType")))) {
            if (best == null || num(v, "versionNumber", 0) > num(best, "versionNumber", 0)) {
                best = v;
            }
        }
        return best == null ? fail(500, "未找到版本信息") : ok(best);
    }

    private JsonObject userByPhone(String phone) {
        JsonObject u = be.find("users", "phone", phone);
        return u != null ? u : be.find("users", "username", phone);
    }

    private JsonObject login(Req r) {
        JsonObject user = userByPhone(r.p("opTelephone"));
        if (user == null) {
            return fail(500, "该用户不存在，请注册");
        }
        if (!str(user, "password").equals(r.p("opPassword"))) {
            return fail(500, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        be.sessions.put(token, str(user, "id"));
        JsonObject res = new JsonObject();
        res.addProperty("token", token);
        res.addProperty("opId", str(user, "id"));
        res.addProperty("opName", str(user, "realname"));
        res.addProperty("userName", str(user, "realname"));
        res.addProperty("opDuty", str(user, "opDuty"));
        res.addProperty("opDutyText", str(user, "opDutyText"));
        for (String k : new String[]{"userLatitude", "userLongitude", "userLevel"}) {
            if (user.has(k)) {
                res.add(k, user.get(k));
            }
        }
        JsonObject region = be.find("regions", "id", str(user, "regionId"));
        if (region != null) {
            res.add("regionLatitude", region.get("latitude"));
            res.add("regionLongitude", region.get("longitude"));
            res.add("regionLevel", region.get("level"));
        }
        JsonArray tenants = new JsonArray();
        for (JsonElement t : user.getAsJsonArray("tenantIds")) {
            JsonObject tenant = be.find("tenants", "id", t.getAsString());
            JsonObject o = new JsonObject();
            o.add("id", tenant.get("id"));
            o.add("name", tenant.get("name"));
            tenants.add(o);
        }
        res.add("tenantList", tenants);
        return answer(true, 200, "登录成功", res);
    }

    /** The menu tree cut down to the modules the user has. */
    private JsonObject permissions(Req r) {
        JsonObject user = r.user();
        JsonArray modules = user.getAsJsonArray("modules");
        JsonArray menu = new JsonArray();
        for (JsonElement m : be.seed.getAsJsonArray("menus")) {
            if (modules.contains(m.getAsJsonObject().get("component"))) {
                menu.add(m.deepCopy());
            }
        }
        JsonObject res = new JsonObject();
        res.add("menu", menu);
        return ok(res);
    }

    /** The modules (top menus) of the system. */
    private JsonObject treeList(Req r) {
        r.user();
        JsonArray list = new JsonArray();
        for (JsonElement m : be.seed.getAsJsonArray("menus")) {
            JsonObject o = new JsonObject();
            o.add("key", m.getAsJsonObject().get("id"));
            o.add("component", m.getAsJsonObject().get("component"));
            o.add("slotTitle", m.getAsJsonObject().get("menuName"));
            list.add(o);
        }
        JsonObject res = new JsonObject();
        res.add("treeList", list);
        return ok(res);
    }

    /** Every dictionary: {dictCode: [{value, text}, ...]}. */
    private JsonObject allDictItems(Req r) {
        r.user();
        JsonObject res = new JsonObject();
        for (JsonObject item : rows("dictItems", d -> true)) {
            String code = str(item, "dictCode");
            if (!res.has(code)) {
                res.add(code, new JsonArray());
            }
            JsonObject o = new JsonObject();
            o.add("value", item.get("itemValue"));
            o.add("text", item.get("itemText"));
            o.add("title", item.get("itemText"));
            res.getAsJsonArray(code).add(o);
        }
        return ok(res);
    }

    /** The items of one dictionary. */
    private JsonObject dictItems(Req r) {
        r.user();
        return ok(array(rows("dictItems", d -> str(d, "dictCode").equals(r.p("dictCode")))));
    }

    /** One level of the department tree of a business: children of pid, or the top when pid is empty. */
    private JsonObject departs(Req r) {
        String pid = r.p("pid");
        List<JsonObject> level = rows("departs", d -> eq(d, "businessId", r.p("businessId")) && str(d, "parentId").equals(pid));
        for (JsonObject d : level) {
            d.addProperty("isLeaf", be.find("departs", "parentId", str(d, "id")) == null);
        }
        // This call alone reports success as code 0.
        return answer(true, 0, "操作成功", array(level));
    }

    /** Stores the new user and the enterprises registered with it, so that the user can sign in. */
    private JsonObject register(Req r) {
        JsonObject body = r.jsonObject();
        JsonObject business = be.find("businesses", "id", str(body, "businessId"));
        if (business == null) {
            return fail(500, "请选择注册业务");
        }
        JsonObject sysUser = body.getAsJsonObject("sysUser");
        String phone = str(sysUser, "phone");
        if (phone.isEmpty() || str(sysUser, "password").isEmpty()) {
            return fail(500, "手机号和密码不能为空");
        }
        if (userByPhone(phone) != null) {
            return fail(500, "该手机号已注册");
        }
        JsonArray list = body.getAsJsonArray("enterpriseVOList");
        for (JsonElement e : list) {
            String code = str(e.getAsJsonObject(), "socialCreditCode");
            if (be.find("enterprises", "socialCreditCode", code) != null) {
                return fail(500, "社会信用代码 " + code + " 已注册");
            }
        }
        String userId = be.newId("");
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        user.addProperty("username", str(sysUser, "username").isEmpty() ? phone : str(sysUser, "username"));
        user.addProperty("phone", phone);
        user.addProperty("realname", str(sysUser, "realname"));
        user.addProperty("password", str(sysUser, "password"));
        user.addProperty("opDuty", "3");
        user.addProperty("opDutyText", "饭店");
        user.addProperty("registeredSource", str(body, "registeredSource"));
        JsonArray tenantIds = new JsonArray();
        tenantIds.add(str(business, "tenantId"));
        user.add("tenantIds", tenantIds);
        user.add("modules", business.getAsJsonArray("modules").deepCopy());
        user.addProperty("createTime", Times.now());
        for (JsonElement e : list) {
            JsonObject ent = e.getAsJsonObject().deepCopy();
            JsonObject depart = be.find("departs", "id", str(ent, "registerDeptId"));
            ent.addProperty("id", be.newId("E"));
            ent.addProperty("tenantId", str(business, "tenantId"));
            ent.addProperty("area", depart == null ? "" : str(depart, "regionId"));
            ent.addProperty("approveStatus", 0);
            ent.addProperty("createTime", Times.now());
            ent.addProperty("createBy", str(sysUser, "realname"));
            JsonArray owners = new JsonArray();
            owners.add(userId);
            ent.add("userIds", owners);
            be.table("enterprises").add(ent);
        }
        be.table("users").add(user);
        return okMessage("注册成功");
    }

    /** Sets a new password when the user name and the credit code of one of the user's enterprises match. */
    private JsonObject resetPassword(Req r) {
        JsonObject user = userByPhone(r.p("username"));
        if (user == null) {
            return fail(500, "用户不存在");
        }
        if (r.p("newPassword").isEmpty() || !r.p("newPassword").equals(r.p("confirmPassword"))) {
            return fail(500, "两次输入的密码不一致");
        }
        JsonObject ent = be.find("enterprises", "socialCreditCode", r.p("socialCreditCode"));
        if (ent == null || !ent.getAsJsonArray("userIds").contains(user.get("id"))) {
            return fail(500, "社会信用代码与用户不匹配");
        }
        user.addProperty("password", r.p("newPassword"));
        return okMessage("密码修改成功");
    }
}
