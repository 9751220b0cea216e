/*
 * Reads TipoTributacaoItemCPFiscal rows with HQL on the CoreBdUtil session. One method turns a
 * tributacao text into a two-letter sigla and fetches the matching row; the other returns every
 * row as a map keyed by alias.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.TipoTributacaoItemCPFiscal;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOTipoTributacaoItemCPFiscal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoTributacaoItemCPFiscal.class;
	}

	public TipoTributacaoItemCPFiscal findTipoTributacaoItem(String tributacao) {
		String sigla = "";
		// Letters are tested in the order T, F, N, I, and the first hit wins, so "FT" yields "TT";
		// a null tributacao throws NullPointerException here.
		if (tributacao.contains("T"))
			sigla = "TT";
		else if (tributacao.contains("F"))
			sigla = "FF";
		else if (tributacao.contains("N"))
			sigla = "NN";
		else if (tributacao.contains("I"))
			sigla = "II";

		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "from TipoTributacaoItemCPFiscal f " + "where f.sigla = :sigla";
		Query q = s.createQuery(hql);
		q.setString("sigla", sigla);
		List dados = q.list();
		// When several rows share the sigla, the first one listed is returned; an empty result
		// gives null.
		if (dados != null && !dados.isEmpty()) {
			return (TipoTributacaoItemCPFiscal) dados.get(0);
		}
		return null;
	}
	
	/**
	 * Each element of the returned list is a Map keyed ID_TIPO_TRIB, SIGLA, DESCRICAO and
	 * TRIBUTADO, one per row.
	 */
	public Object findTipoTributacaoCupomSincronizacaoDadosCupom(){

		String hql = "select un.identificador as ID_TIPO_TRIB," +
					 " un.sigla as SIGLA," +
					 " un.descricao as DESCRICAO," +
					 " un.tributado as TRIBUTADO" +
			" from TipoTributacaoItemCPFiscal un";
	
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}		

}
