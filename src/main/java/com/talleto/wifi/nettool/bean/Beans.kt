package com.talleto.wifi.nettool.bean

/** The app server's reply: code 200 means success, data the payload. */
class BaseResponse<T>(var code: Int = 0, var data: T? = null)

/** One scene switch of the remote config: onoff is a per-brand list such as "HUAWEI,1|OTHER,0". */
class ASceneConfigVO(var tab: String? = null, var onoff: String? = null, var valueStr: String? = null)

class ASceneConfigListVO(var adSceneConfigVOList: List<ASceneConfigVO>? = null)

class RegistPopIntervalVO(var registPopIntervalTime: Long? = null)

/** configValue is itself a JSON object of intervals. */
class UpdateVO(var configValue: String? = null)

class StatuChannelVO(
    var channelSwitchStatus: Int? = null,
    var callbackStatus: Int? = null,
    var channelName: String? = null,
    var allDesktopAdSwitch: Int? = null
)

class TokenVO(var token: String? = null)

class GetATypeRequest(var appSource: String? = null)

class UpdateRequest(var appSource: String? = null, var channelName: String? = null, var configKey: String? = null)

class UseDayRequest(var appSource: String? = null, var wxUnionid: String? = null)
