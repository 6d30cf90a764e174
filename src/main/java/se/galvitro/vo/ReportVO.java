package se.galvitro.vo;

import java.io.Serializable;

/**
 * Report part of a RUAF lookup result (RuafVO.reportVO); no field of it is read in the app.
 */
public class ReportVO implements Serializable {
}
