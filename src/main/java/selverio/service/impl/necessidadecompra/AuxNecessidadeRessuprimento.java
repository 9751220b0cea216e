package selverio.service.impl.necessidadecompra;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoEstoqueGeralBasico;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Empresa;
import selverio.model.vo.Especie;
import selverio.model.vo.Fabricante;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GrupoProdutos;
import selverio.model.vo.NecessidadeCompra;
import selverio.model.vo.Produto;
import selverio.model.vo.SubEspecie;
import selverio.model.vo.Usuario;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Query;

/**
 * What the replenishment generators share: the products of the filters, the stock and the open
 * purchases of a grade or product, and the unsaved purchase need they give.
 */
class AuxNecessidadeRessuprimento {

	/**
	 * Active products of the company matching the filters that are given (null leaves one open).
	 */
	static List<Produto> findProdutos(Fabricante fabricante, Especie especie, SubEspecie subEspecie, GrupoProdutos grupoProdutos, Integer tipoProduto) {
		// ativo is stored as a short, with 1 meaning active.
		String hql = " from Produto p where p.ativo = :sim "
				+ (fabricante != null ? " and p.fabricante = :fabricante " : "")
				+ (especie != null ? " and p.especie = :especie " : "")
				+ (subEspecie != null ? " and p.subEspecie = :subEspecie " : "")
				+ (grupoProdutos != null ? " and p.grupoProdutos = :grupoProdutos " : "")
				+ (tipoProduto != null ? " and p.tipoProduto = :tipoProduto " : "")
				+ " order by p.nome ";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setShort("sim", (short) 1);
		if (fabricante != null) {
			q.setEntity("fabricante", fabricante);
		}
		if (especie != null) {
			q.setEntity("especie", especie);
		}
		if (subEspecie != null) {
			q.setEntity("subEspecie", subEspecie);
		}
		if (grupoProdutos != null) {
			q.setEntity("grupoProdutos", grupoProdutos);
		}
		if (tipoProduto != null) {
			q.setShort("tipoProduto", tipoProduto.shortValue());
		}
		return q.list();
	}

	/**
	 * Active grades, the main grade first (descending on gradePrincipal) and then by identifier.
	 * The product generator relies on get(0) being the main grade.
	 */
	static List<GradeCor> findGrades(Produto produto) {
		return CoreBdUtil.getInstance().getSession()
				.createQuery(" from GradeCor g where g.produtoGrade.produto = :produto and g.ativo = :sim order by g.gradePrincipal desc, g.identificador ")
				.setEntity("produto", produto).setShort("sim", (short) 1).list();
	}

	/**
	 * Stock of the grade (or of the whole product, when gradeCor is null) on the date.
	 */
	static double getEstoque(Produto produto, GradeCor gradeCor, Date data, Empresa empresa) throws ExceptionService {
		SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(produto, gradeCor, data, null, empresa,
				EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
				(short) 9, (short) 1, null);
		// A missing balance or quantity counts as zero stock.
		return saldo != null && saldo.getQuantidade() != null ? saldo.getQuantidade() : 0D;
	}

	/**
	 * Quantity already on the way: open needs, quotations and purchase orders of the grade.
	 */
	static double getCompraAberta(GradeCor gradeCor) {
		Double aberto = CoreDAOFactory.getInstance().getDAONecessidadeCompra().findSaldoCompraAbertoGradeCor(gradeCor);
		// A null open balance counts as zero.
		return aberto != null ? aberto : 0D;
	}

	/**
	 * Need by stock levels: when stock plus open purchases reach the replenishment point (the
	 * minimum when there is no point), buy up to the maximum (the minimum when there is no
	 * maximum). Null when nothing is to be bought.
	 */
	static NecessidadeCompra getNecessidadePorNiveis(Produto produto, GradeCor gradeCor, double estoque, double compraAberta, Date data, Usuario usuario,
			CentroCusto centroCusto, Empresa empresa) {
		// Example: min 10, no max, no point. The max and the point become 10. With stock 4 and 3
		// open, 7 ≤ 10, so 10 - 7 = 3 is bought.
		double minimo = produto.getQtdMin() != null ? produto.getQtdMin() : 0D;
		// Only a positive maximum or point is used; zero or negative falls back to the minimum.
		double maximo = produto.getQtdMax() != null && produto.getQtdMax() > 0 ? produto.getQtdMax() : minimo;
		double ponto = produto.getPontoRessupEstoque() != null && produto.getPontoRessupEstoque() > 0 ? produto.getPontoRessupEstoque() : minimo;
		// With neither maximum nor minimum nothing is bought. The need starts when stock plus open
		// purchases is at or below the point, the point included.
		if (maximo <= 0 || estoque + compraAberta > ponto) {
			return null;
		}
		double quantidade = maximo - estoque - compraAberta;
		// This happens when the point is above the maximum. For example, max 20, point 30, stock
		// 25 gives -5.
		if (quantidade <= 0) {
			return null;
		}
		NecessidadeCompra n = nova(gradeCor, quantidade, data, usuario, centroCusto, empresa);
		n.setEstoque(estoque);
		n.setEstoqueMinimo(minimo);
		n.setEstoqueMaximo(maximo);
		n.setEstoqueRessuprimento(ponto);
		return n;
	}

	/**
	 * Builds an unsaved need. A null date becomes now, generated and needed quantities start
	 * equal, and additional and bought start at zero.
	 */
	static NecessidadeCompra nova(GradeCor gradeCor, double quantidade, Date data, Usuario usuario, CentroCusto centroCusto, Empresa empresa) {
		NecessidadeCompra n = new NecessidadeCompra();
		n.setGradeCor(gradeCor);
		n.setCentroCusto(centroCusto);
		n.setDataCadastro(new Date());
		n.setDataNecessidade(data != null ? data : new Date());
		n.setDesativarNecessidade((short) 0);
		n.setEmpresa(empresa);
		n.setUsuarioSolicitante(usuario);
		n.setQuantidadeAdicional(0D);
		n.setQuantidadeComprada(0D);
		n.setQuantidadeNecessidade(quantidade);
		n.setQuantidadeNecessidadeGerada(quantidade);
		n.setTipoGeracao((short) 1);
		n.setTipoNecessidade((short) 0);
		return n;
	}
}
