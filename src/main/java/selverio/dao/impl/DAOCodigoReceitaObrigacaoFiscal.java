/*
 * Lists active CodigoReceitaObrigacaoFiscal records of one tipoApuracao, narrowed to those linked
 * to a given UnidadeFederativa for the DIFAL and freight ICMS-ST types.
 */
package selverio.dao.impl;

import selverio.constants.ConstantsTipoApuracaoIcms;
import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CodigoReceitaObrigacaoFiscal;
import selverio.model.vo.UnidadeFederativa;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOCodigoReceitaObrigacaoFiscal extends CoreBaseDAO {
	
	@Override	
	public Class getVOClass() {
		return CodigoReceitaObrigacaoFiscal.class;
	}	
	
	public Object findCodReceitaObrigFiscalPorUF(UnidadeFederativa uf, Short tipoApuracao) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The left join to unidadeFederativas can repeat a code once per linked state, which
		// distinct collapses; a null tipoApuracao throws at the equals test below.
		String hql = "select distinct c "			
			+				
			" FROM CodigoReceitaObrigacaoFiscal c "
			+ " left join c.unidadeFederativas u "
			+				
			" WHERE "
			+
			" c.tipoApuracao = :tipoApuracao"
			+
			" and c.ativo = :sim";
			// DIFAL and freight ICMS-ST revenue codes are filtered by state
			if (tipoApuracao.equals(ConstantsTipoApuracaoIcms.TIPO_APURACAO_ICMS_DIFAL) || tipoApuracao.equals(ConstantsTipoApuracaoIcms.TIPO_APURACAO_FRETE_ICMS_ST) ) {
				hql += " and u = :uf";
			}
		Query q = s.createQuery(hql);
		q.setShort("sim", (short)1);
		q.setShort("tipoApuracao", tipoApuracao);
		// This test must match the one that appended :uf, since Hibernate rejects both binding a
		// name absent from the query and leaving a named parameter unbound.
		if (tipoApuracao.equals(ConstantsTipoApuracaoIcms.TIPO_APURACAO_ICMS_DIFAL) || tipoApuracao.equals(ConstantsTipoApuracaoIcms.TIPO_APURACAO_FRETE_ICMS_ST) ) {
			q.setEntity("uf", uf);
		}

		return q.list();
	}		
}
