/*
 * Chooses the manufacturing lot for a product. When the product's loteUnico flag is 0, the lot DAO
 * searches by grade/colour, date and company; otherwise the product's single lot is used.
 */
package selverio.service.impl.lotefabricacao;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.Produto;

class UtilLoteFabricacao {

	static LoteFabricacao findMelhorLoteFabricacao(Produto produto, GradeCor gradeCor, Empresa empresa, Date data)
			throws ExceptionDatabase
	{
		// Only an explicit 0 selects the search. A null product, a null flag or any other value,
		// e.g. 1, falls to the single-lot branch, which then queries with that product even when
		// it is null.
		if (produto != null
				&& produto.getLoteUnico() != null
				&& produto.getLoteUnico().equals((short) 0))
			return findMelhorLoteFabricacao(gradeCor, empresa, data);
		else
			return findLoteFabricacaoUnico(produto);
	}
	
	static LoteFabricacao findFirstLoteFabricacao(Produto produto, GradeCor gradeCor, Empresa empresa, Date data)
			throws ExceptionDatabase
	{
		if (produto != null
				&& produto.getLoteUnico() != null
				&& produto.getLoteUnico().equals((short) 0))
			return findFirstLoteFabricacao(gradeCor, empresa, data);
		else
			return findLoteFabricacaoUnico(produto);
	}

	private static LoteFabricacao findMelhorLoteFabricacao(GradeCor gradeCor, Empresa empresa, Date data)
			throws ExceptionDatabase
	{
		return CoreDAOFactory.getInstance().getDAOLoteFabricacao().findMelhorLote(gradeCor, data, empresa);
	}
	
	private static LoteFabricacao findFirstLoteFabricacao(GradeCor gradeCor, Empresa empresa, Date data)
			throws ExceptionDatabase
	{
		return CoreDAOFactory.getInstance().getDAOLoteFabricacao().findFirstLote(gradeCor, data, empresa);
	}

	private static LoteFabricacao findLoteFabricacaoUnico(Produto produto){
		LoteFabricacao loteFabricacao =  CoreDAOFactory.getInstance().getDAOLoteFabricacao().findLoteFabricacaoUnico(produto);
		// When no single lot is found, a new one named UNICO with today's date and unico 1 is
		// returned without being saved here, unlike findCreateLoteUnico in the service.
		if (loteFabricacao == null){
			loteFabricacao = new LoteFabricacao();
			loteFabricacao.setLoteFabricacao("UNICO");
			loteFabricacao.setDataFabricacao(new Date());
			loteFabricacao.setProduto(produto);
			loteFabricacao.setUnico((short) 1);
		}
		return loteFabricacao;
	}
}
