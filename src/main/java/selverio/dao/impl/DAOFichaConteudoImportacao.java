/*
 * Fetches a product's coeficienteImportacao and codigoFCI from the FichaConteudoImportacao with
 * the highest identificador, and returns them as a map keyed by the query aliases.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.FichaConteudoImportacao;
import selverio.model.vo.Produto;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOFichaConteudoImportacao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return FichaConteudoImportacao.class;
	}

	public Object findDadosProdutoFCI(Produto produto) {
		// The newest sheet is chosen as the highest identificador over all records, whatever the
		// product; when there are no sheets at all, the method returns null.
		String hql = "select max(p.identificador) from FichaConteudoImportacao p ";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);

		Long idFichaConteudoImportacao = (Long) q.uniqueResult();
		if (idFichaConteudoImportacao == null)
			return null;

		hql = "select p.coeficienteImportacao as COEFICIENTE_IMPORTACAO, p.codigoFCI as CODIGO_FCI from ProdutoFichaConteudoImportacao p where  p.produto = :produto and p.fichaConteudoImportacao.identificador = :idFicha";
		q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setLong("idFicha", idFichaConteudoImportacao);
		q.setEntity("produto", produto);
		// Turns the row into a Map keyed COEFICIENTE_IMPORTACAO and CODIGO_FCI; uniqueResult gives
		// null when the product has no row on that sheet.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.uniqueResult();
	}
}
