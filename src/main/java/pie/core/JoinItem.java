/*
 * A plain public holder for a join type code, the foreign table name and the join condition,
 * defaulting to 0 and empty strings.
 */
package pie.core;

public class JoinItem
{
    public int joinType = 0;		/* Join类型 */
    public String foreignTable = "";		/* 外集表名 */
    public String joinFilter = "";		/* 连接条件 */
}
